/*
 * Fetches one review by its comment id: send builds a Retrofit proxy for Method, binds the id into
 * the path, and hands the unexecuted Call to APIClient.send with the sender and callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewGetResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class APIReview {
    class Request : APIBase.Request() {
        fun send(id: Long, sender: Requestable, callback: APIClient.Result<ReviewGetResponse>) {
            val method = APIClient.service().create(Method::class.java)
            val call = method.send(id)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            /**
             * The same path with DELETE removes the review instead, in APIReviewDelete.
             */
            @GET("api/v1.1/action/comments/{comment_id}")  // 후기 조회
            fun send(
                @Path("comment_id") id: Long
            ): Call<ReviewGetResponse>
        }
    }
}
