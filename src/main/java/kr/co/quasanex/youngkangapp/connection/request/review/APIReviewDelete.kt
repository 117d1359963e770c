/*
 * Deletes a review by its comment id, sending the built Call to APIClient.send with a callback
 * typed for ReviewDeleteResponse.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewDeleteResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Path

class APIReviewDelete {
    class Request : APIBase.Request() {
        fun send(id: Long, sender: Requestable, callback: APIClient.Result<ReviewDeleteResponse>) {
            val method = APIClient.service().create(Method::class.java)
            val call = method.send(id)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            /**
             * The same path answers GET in APIReview; here DELETE is used, and the id is not tied
             * to any clip or content.
             */
            @DELETE("api/v1.1/action/comments/{comment_id}")  // 후기 삭제
            fun send(
                @Path("comment_id") id: Long
            ): Call<ReviewDeleteResponse>
        }
    }
}
