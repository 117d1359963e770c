/*
 * Fetches the user's DI state with a GET. The path comes from the Request's url field and is
 * passed through Retrofit's @Url. The JSON reply maps to Response, which holds a nested Status
 * code and message.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIUserInfoDI {
    class Request : APIBase.Request() {
        interface Method {
            @GET
            fun send(@Url url: String) : Call<Response>
        }

        /**
         * This is a var, so a caller can change the path before calling send.
         */
        var url: String = "api/v1.0/users/user-info/di"

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url),
                callback
            )
        }
    }

    data class Response (
        val country_code: String,
        val di_registration: Boolean,
        val di_skipable: Boolean = false,
        val status: Status
    )

    data class Status (
        val code: Int,
        val message: String
    )
}
