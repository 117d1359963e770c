/*
 * Fetches one review under a content item by content id and comment id, passing the built Call to
 * APIClient.send with the sender and callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class APIReviewComment {
    class Request: APIBase.Request() {
        fun send(commentId: Long, contentId: Long, sender: Requestable, callback: APIClient.Result<ReviewListType.Review>) {
            val method = APIClient.service().create(Method::class.java)
            // send receives commentId first but Method takes content_id first; named arguments map
            // each id to its own path slot regardless of that order.
            val call = method.send(content_id = contentId, comment_id = commentId)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @GET("api/v1.1/action/contents/{content_id}/comments/{comment_id}")
            fun send(@Path("content_id") content_id: Long, @Path("comment_id") comment_id: Long): Call<ReviewListType.Review>
        }
    }
}
