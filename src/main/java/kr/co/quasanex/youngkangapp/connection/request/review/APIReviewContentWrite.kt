/*
 * Posts a new review on a content item: the content id fills the path, the ReviewBody is
 * serialized as the request body, and the response is parsed as ReviewListType.Review for the
 * callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

class APIReviewContentWrite {
    class Request : APIBase.Request() {
        fun send(id: Long, body: ReviewBody, sender: Requestable, callback: APIClient.Result<ReviewListType.Review>) {
            val method = APIClient.service().create(Method::class.java)
            val call = method.send(id, body)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            /**
             * Shares its path with the content paging GET; the POST method selects writing.
             */
            @POST("api/v1.1/action/contents/{content_id}/comments")
            fun send(@Path("content_id") id: Long, @Body body: ReviewBody) : Call<ReviewListType.Review>
        }
    }
}
