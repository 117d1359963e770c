/*
 * Asks the server whether the in-app rating popup may be shown for an activity. Request.send turns
 * its arguments into query parameters on a GET call and passes it to APIClient.send with showError
 * = false, which delivers an AppRatingStatusResponse to the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.in_app_review

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.in_app_review.model.AppRatingStatusResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APIAppRatingStatus {

    // 인앱 평점 및 리뷰 팝업 표시 여부 체크
    class Request : APIBase.Request() {

        /**
         * The enum is sent by its constant name; Retrofit leaves out a query parameter whose value
         * is null, so a null type or param is simply not sent.
         */
        fun send(sender: Requestable, callback: APIClient.Result<AppRatingStatusResponse>, activityType : Common.AppRatingType?, activityParam : Int?) {
            APIClient.send(
                sender = sender,
                call = APIClient.service().create(Method::class.java).send(activityType?.name, activityParam),
                callback = callback,
                showError = false
            )
        }

        interface Method {
            @GET("api/v1.0/users/app-rating/status")
            fun send(@Query("activity_type") activityType: String?, @Query("activity_param") activityParam: Int?): Call<AppRatingStatusResponse>
        }
    }
}
