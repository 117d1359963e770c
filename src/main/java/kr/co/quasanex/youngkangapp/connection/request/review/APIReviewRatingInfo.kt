/*
 * Fetches the star rating data for one content item. send creates the Retrofit proxy and builds a
 * GET call with the content id in the path, then hands it to APIClient.send with the lifecycle
 * object and the receiver.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Request interface
 *
 * HTTP method: GET
 * URI: /api/v1.1/action/contents/{content_id}/stars
 */
class APIReviewRatingInfo {
    class Request: APIBase.Request(){
        interface Method{
            @GET("api/v1.1/action/contents/{content_id}/stars")
            fun send(@Path("content_id") id: Int): Call<ReviewRatingInfo>
        }


        /**
         * The result is typed as ReviewRatingInfo, the same type that the register and delete
         * rating requests return.
         */
        fun send(contentId: Int, lifecycle: Requestable, receiver: APIClient.Result<ReviewRatingInfo>){
            APIClient.send(lifecycle, APIClient.service().create(Method::class.java).send(contentId), receiver)
        }
    }
}
