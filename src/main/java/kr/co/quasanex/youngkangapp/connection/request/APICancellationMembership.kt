/*
 * Calls the unsubscribe-membership endpoint with a GET and reports the outcome as a single boolean
 * status through the callback given to send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APICancellationMembership {
    data class Response(
        val status: Boolean
    )

    class Request : APIBase.Request() {
        /**
         * Defaults to the unsubscribe path and is read on each send, so a change applies to the
         * next call.
         */
        var url: String = URL
        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url),
                callback
            )
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<Response>
        }

        companion object {
            private const val URL = "api/v1.0/membership/unsubscribe-membership"
        }
    }
}
