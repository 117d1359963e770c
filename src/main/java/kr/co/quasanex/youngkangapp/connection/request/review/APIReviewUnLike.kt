/*
 * Withdraws a like from one review comment. It mirrors the like request, taking the same argument
 * and returning the same ReviewLikeResponse, and differs only in the last path segment.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse

import retrofit2.Call

import retrofit2.http.POST
import retrofit2.http.Path

class APIReviewUnLike {
    class Request: APIBase.Request(){
        interface Method{
            /**
             * This is a POST with no body, not a DELETE. For id 42 the path is
             * api/v1.1/action/comments/42/unlike.
             */
            @POST("api/v1.1/action/comments/{comment_id}/unlike")
            fun send(@Path("comment_id") id: Long): Call<ReviewLikeResponse>
        }


        fun send(id: Long, sender: Requestable, callback: APIClient.Result<ReviewLikeResponse>){
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id), callback)
        }
    }
}
