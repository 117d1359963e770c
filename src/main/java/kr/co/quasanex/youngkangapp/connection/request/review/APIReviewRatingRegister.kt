/*
 * Registers a star rating for one content item. The Int rating is wrapped in ReviewRatingBody and
 * sent as the POST body, the content id goes into the path, and the built call goes to
 * APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

class APIReviewRatingRegister {
    class Request: APIBase.Request(){
        interface Method{
            /**
             * The body is serialized by whichever converter the shared service was built with.
             */
            @POST("api/v1.1/action/contents/{content_id}/stars")
            fun send(@Path("content_id") id: Int, @Body body: ReviewRatingBody): Call<ReviewRatingInfo>
        }


        /**
         * For contentId 7 and my_rating 4, this posts ReviewRatingBody(4) to
         * api/v1.1/action/contents/7/stars. Any Int rating is passed through unchanged.
         */
        fun send(contentId: Int, my_rating: Int, lifecycle: Requestable, receiver: APIClient.Result<ReviewRatingInfo>){
            APIClient.send(lifecycle, APIClient.service().create(Method::class.java).send(contentId, ReviewRatingBody(my_rating)), receiver)
        }
    }
}
