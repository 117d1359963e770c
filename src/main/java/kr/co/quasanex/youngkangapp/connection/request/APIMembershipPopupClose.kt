/*
 * Sends a GET to the membership popup endpoint with os_type fixed to android in the query string.
 * The reply maps to an empty Response, so only the call's success or failure carries information.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIMembershipPopupClose {

    class Request : APIBase.Request() {

        var url = "api/v1.0/membership/current/popup?os_type=android"

        interface Method {

            @GET
            fun send(
                    @Url url: String
            ): Call<Response>
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }
    }

    /**
     * Has no fields, so any JSON body is accepted and discarded.
     */
    class Response {

    }
}
