/*
 * Checks an email address with the server. Assigning email also sets the fixed validation path in
 * url, and send issues a GET that carries the address as the email query parameter and returns a
 * success value and a message.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class APIEmailValidate {

    class Request : APIBase.Request() {

        var email: String = ""
            set(value) {
                field = value
                // The path does not depend on email, but it is written only here, so email must be
                // assigned before send.
                setUrl()
            }

        var url = ""

        private fun setUrl() {
            url = "api/v1.0/email-validation"
        }

        internal interface Method {
            @GET
            fun send(
                @Url url: String?,
                @Query("email") email: String?
            ): Call<EmailValidate>
        }

        fun send(sender: Requestable, callback: APIClient.Result<EmailValidate>) {
            APIClient.send(
                sender, APIClient.service().create(Method::class.java).send(url, email), callback, false, 0, false, false
            )
        }
    }

    data class EmailValidate(
            var success: String?,
            var msg: String?,
    )
}
