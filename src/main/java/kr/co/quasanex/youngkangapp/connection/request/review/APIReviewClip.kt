/*
 * Fetches one review written on a clip, addressed by both the clip id and the comment id, and
 * passes the built Call to APIClient.send with the sender and callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class APIReviewClip {
    class Request : APIBase.Request() {
        fun send(clipId: Long, commentId: Long, sender: Requestable, callback: APIClient.Result<ReviewListType.Review>) {
            val method = APIClient.service().create(Method::class.java)
            // Named arguments keep the two ids in their own path slots, since both are Long and a
            // swap would still compile.
            val call = method.send(clipId = clipId, comment_id = commentId)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @GET("api/v1.1/action/clips/{clip_id}/comments/{comment_id}")
            fun send(@Path("clip_id") clipId: Long, @Path("comment_id") comment_id: Long): Call<ReviewListType.Review>
        }
    }
}
