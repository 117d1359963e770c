/*
 * Posts a leave-member request to the server. The request's password field is wrapped in the
 * password body type from APICheckPassword, and the resulting call is handed to APIClient.send,
 * which reports a code and message Response through the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APIDeleteMember {

    class Request : APIBase.Request() {
        var url = "api/v1.0/users/leave-member"
        val password = ""

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            val request = APICheckPassword.PasswordRequest(password)
            // The url is relative, so through @Url it is resolved against the service's base URL.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url, request), callback)
        }

        internal interface Method {
            @POST
            fun send(@Url url: String, @Body password: APICheckPassword.PasswordRequest?): Call<Response>
        }
    }

    data class Response(val code: String, val msg: String)
}
