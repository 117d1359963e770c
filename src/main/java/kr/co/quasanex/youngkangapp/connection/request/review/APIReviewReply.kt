/*
 * Posts a reply under an existing review comment. The caller-built ReviewBody is the request body
 * and the parent comment id fills the path. The created reply comes back as a
 * ReviewListType.Review through APIClient.send.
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

class APIReviewReply {
    class Request: APIBase.Request(){
        interface Method{
            /**
             * This uses the same body and response types as the comment update request. Here, a
             * POST to the replies sub-path creates a new reply instead of replacing the comment.
             */
            @POST("api/v1.1/action/comments/{comment_id}/replies")
            fun send(@Path("comment_id") id: Long, @Body body: ReviewBody): Call<ReviewListType.Review>
        }


        /**
         * The body is forwarded exactly as the caller built it.
         */
        fun send(id: Long, body: ReviewBody, sender: Requestable, callback: APIClient.Result<ReviewListType.Review>){
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id, body), callback)
        }
    }
}
