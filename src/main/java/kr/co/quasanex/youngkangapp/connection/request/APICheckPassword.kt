/*
 * Checks a password against the server. Request wraps its password in a PasswordRequest body,
 * builds a Retrofit POST through Method to the stored relative url, and hands the call to
 * APIClient.send. The callback then receives a Response holding code and msg.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
contract CheckPasswordApi {
request: { password }
response: { code, msg }
}
 */
class APICheckPassword {

    // Request
    class Request : APIBase.Request() {
        var password = ""
        /**
         * A public var, so callers can point the POST at another path before calling send.
         */
        var url = "api/v1.0/users/check-password"

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            val data = PasswordRequest(password)
            // Method's @POST has no path of its own, so url passed as @Url is the only thing that
            // supplies the endpoint.
            val call = APIClient.service().create(Method::class.java).send(url, data)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @POST
            fun send(@Url url: String,
                     @Body passwordRequest: PasswordRequest): Call<Response>

        }
    }

    data class PasswordRequest
    (
        val password: String
        )

    // Response
    data class Response (
        val code: String,
        val msg: String
    )
}
