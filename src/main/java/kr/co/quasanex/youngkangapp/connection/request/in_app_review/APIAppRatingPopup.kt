/*
 * Logs to the server that the in-app rating and review popup was shown. Request.send wraps a
 * RequestLog body in a POST call built from APIClient.service() and lets APIClient.send deliver
 * the Boolean reply to the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.in_app_review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

class APIAppRatingPopup {

    /**
     * 인앱 평점 및 리뷰 팝업 노출 로그 요청
     */
    class Request : APIBase.Request() {

        /**
         * Creates a new call each time, so every send posts its own log.
         */
        fun send(sender: Requestable, callback: APIClient.Result<Boolean>, body : RequestLog) {
            APIClient.send(
                sender = sender,
                call = APIClient.service().create(Method::class.java).send(body),
                callback = callback)
        }

        interface Method {
            @POST("api/v1.0/users/app-rating/popup-logs")
            fun send(@Body body: RequestLog): Call<Boolean>
        }

        /** 리뷰 팝업 노출 로그 */
        data class RequestLog(
            var activity_id: Int? = null
        )
    }
}
