/*
 * Posts acceptance of two terms to the agreements endpoint and receives a success flag and a
 * message. Request holds both flags, each defaulting to true. send copies them into an
 * AgreementRequest body, chooses an auth token, builds the Retrofit call from Method and passes it
 * with the callback to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

class APIUserAgreements {
    data class AgreementRequest(
        val terms_of_use_agree: Boolean = true,
        val terms_of_unified_agree: Boolean = true
    )

    data class Response(
        val success: Boolean? = null,
        val message: String? = null
    )

    class Request : APIBase.Request() {
        var terms_of_use_agree: Boolean = true
        var terms_of_unified_agree: Boolean = true
        interface Method {
            @POST("api/v1.0/users/agreements")
            fun send(@Body body: AgreementRequest): Call<Response>
        }

        /**
         * authToken sits before callback and has a default, so a call that leaves it out must name
         * the callback argument.
         */
        fun send(sender: Requestable, authToken: String? = null, callback: APIClient.Result<Response>) {

            // Copies the flags at call time, so changing the fields afterwards does not alter this
            // request.
            val request = AgreementRequest(terms_of_use_agree, terms_of_unified_agree)
            // Without an explicit token, the stored access token is used
            val token = authToken ?: Pref.welaaaAuth?.access_token
            APIClient.send(
                sender,
                APIClient.service(authToken = token).create(Method::class.java).send(request),
                callback
            )
        }
    }
}
