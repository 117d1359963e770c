/*
 * Posts an error message and stack trace to the platform analytics endpoint. The Request object
 * itself is passed as the @Body, so its fields travel as the payload.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APILogAnalytics {
    /**
     * This type has no fields, so nothing from the response body is kept.
     */
    class LogResponse

    class Request : APIBase.Request() {
        /**
         * The path is relative to the default service base URL. It can be reassigned before send
         * is called.
         */
        var url: String = "api/v1.0/platform/log/analytics"
        var message: String = ""
        var stack_trace: String = ""

        interface Method {
            @POST
            fun send(
                @Url url: String,
                @Body data: Request
            ): Call<LogResponse>
        }

        fun send(sender: Requestable, callback: APIClient.Result<LogResponse>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url, this),
                callback
            )
        }
    }

}
