/*
 * Changes the signed-in user's password by POSTing a PasswordRequest body to the url held in
 * Request. send builds the body from oldPassword and password, then passes the call to APIClient
 * with only the sender and the callback. The reply is read into Response, which has a code and a
 * msg.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APIUpdatePassword {
    /**
     * The property names old_password and password are the keys the body object carries.
     */
    data class PasswordRequest(
        val old_password: String,
        val password: String
    )

    data class Response(val code: String, val msg: String)

    class Request: APIBase.Request() {
        var oldPassword = ""
        var password = ""

        var url = "api/v1.0/users/change-password"

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            // Arguments are positional, and the first one fills old_password, so swapping them
            // would send the new password as the old one.
            val request = PasswordRequest(oldPassword, password)

            APIClient.send(
                sender,
                APIClient
                    .service()
                    .create(Method::class.java)
                    .send(url, request),
                callback
            )
        }

        interface Method {
            @POST
            fun send(
                @Url url: String,
                @Body passwordRequest: PasswordRequest
            ): Call<Response>
        }
    }
}
