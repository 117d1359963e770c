/*
 * Sends a like for one review comment. send builds a Retrofit call from the annotated Method
 * interface, then hands it to APIClient.send together with the Requestable and the result
 * callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse

import retrofit2.Call

import retrofit2.http.POST
import retrofit2.http.Path

class APIReviewLike {
    class Request: APIBase.Request(){
        interface Method{
            /**
             * POST with no body. The id fills the {comment_id} segment, so an id of 42 gives
             * api/v1.1/action/comments/42/like.
             */
            @POST("api/v1.1/action/comments/{comment_id}/like")
            fun send(@Path("comment_id") id: Long): Call<ReviewLikeResponse>
        }


        fun send(id: Long, sender: Requestable, callback: APIClient.Result<ReviewLikeResponse>){
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id), callback)
        }
    }
}
