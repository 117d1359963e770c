/*
 * Edits an existing review comment by sending a PUT with a ReviewBody and the comment id in the
 * path. The updated comment comes back as a ReviewListType.Review through APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

class APIReviewUpdate {
    class Request: APIBase.Request(){
        interface Method{
            /**
             * This PUT targets the comment itself. The reply request instead POSTs the same body
             * type to the comment's replies sub-path.
             */
            @PUT("api/v1.1/action/comments/{comment_id}")
            fun send(@Path("comment_id") id: Long, @Body body: ReviewBody): Call<ReviewListType.Review>
        }


        /**
         * Each call builds a new proxy from APIClient.service() and passes the body on unchanged.
         */
        fun send(id: Long, body: ReviewBody, sender: Requestable, callback: APIClient.Result<ReviewListType.Review>){
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id, body), callback)
        }
    }
}
