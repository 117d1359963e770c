/*
 * Removes the star rating for one content item by building a DELETE call on its stars resource.
 * The call goes to APIClient.send together with the lifecycle object and the receiver.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

import retrofit2.Call

import retrofit2.http.DELETE
import retrofit2.http.Path

class APIReviewRatingDelete {
    class Request: APIBase.Request(){
        interface Method{
            /**
             * This path is shared with the rating lookup and rating registration requests, and
             * only the HTTP verb selects the action. Content ids are Int here, while comment ids
             * in the sibling requests are Long.
             */
            @DELETE("api/v1.1/action/contents/{content_id}/stars")
            fun send(@Path("content_id") id: Int): Call<ReviewRatingInfo>
        }


        /**
         * Each call creates a new Method proxy from the service returned by APIClient.service().
         */
        fun send(contentId: Int, lifecycle: Requestable, receiver: APIClient.Result<ReviewRatingInfo>){
            APIClient.send(lifecycle, APIClient.service().create(Method::class.java).send(contentId), receiver)
        }
    }
}
