/*
 * Posts to the membership prevent-withdrawal endpoint with no body and delivers a Response, which
 * wraps a Status code and message, through the caller's callback.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.POST
import retrofit2.http.Url

class APICancellationDefense {
    data class Status(val code: Int, val message: String)

    data class Response(
        val status: Status
    )

    class Request : APIBase.Request() {
        /**
         * The type is inferred as String from URL. Reassign it before send to call a different
         * path.
         */
        var url = URL

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }

        interface Method {
            @POST
            fun send(@Url url: String): Call<Response>
        }

        companion object {
            private const val URL = "api/v1.0/membership/prevent-withdrawal"
        }

    }
}
