/*
 * Posts to the subscription resume endpoint with no body and returns a Status code and message
 * through the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.POST
import retrofit2.http.Url

class APICancellationResume {
    data class Status(val code: Int, val message: String)
    data class Response(val status: Status)
    class Request : APIBase.Request() {
        var url: String = URL
        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            // Unlike the other requests here, this one passes a fourth argument, false, to
            // APIClient.send.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback, false)
        }

        interface Method {
            @POST
            fun send(@Url url: String): Call<Response>
        }
        companion object {
            private const val URL = "api/v1.0/membership/subscription/resume"
        }
    }

}
