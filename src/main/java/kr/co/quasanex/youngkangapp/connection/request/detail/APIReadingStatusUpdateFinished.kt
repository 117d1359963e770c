/*
 * Marks a content as finished by POSTing to the finished action path with contentId. Callers set
 * contentId first, because send reads it only when it runs.
 */
package kr.co.quasanex.youngkangapp.connection.request.detail

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.POST
import retrofit2.http.Path

class APIReadingStatusUpdateFinished {

    /**
     * 콘텐츠 읽기 완료 상태 업데이트 API Request
     */
    class Request : APIBase.Request() {
        /**
         * -1 means unset; if it is still -1 when send runs, it goes into the path unchanged.
         */
        var contentId: Int = -1

        fun send(
            sender: Requestable,
            callback: APIClient.Result<Void>
        ) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(contentId), callback)
        }

        interface Method {
            @POST("api/v1.0/action/finished/{contentId}")
            fun send(@Path("contentId") contentId: Int): Call<Void>
        }
    }
}
