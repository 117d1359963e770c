/*
 * Posts to the family sharing agreement endpoint with no body and hands the parsed Response, whose
 * result may be null, to the caller's callback through APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.POST

class APIPostLorreBexAgreement {
    class Request : APIBase.Request() {

        fun send(sender: Requestable, callback: APIClient.Result<APIPostLorreBexAgreement.Response>) {
            APIClient.send(
                sender, APIClient.service()
                    .create(Method::class.java)
                    .send(),
                callback
            )
        }

        interface Method {
            /**
             * The leading slash makes Retrofit resolve this path from the host root rather than
             * under the base URL's path.
             */
            @POST("/api/v1.0/membership/family_sharing/agreement")
            fun send(): Call<APIPostLorreBexAgreement.Response>
        }
    }

    data class Response(
            val result: String? = null
    )
}
