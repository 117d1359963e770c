/*
 * Fetches a lighter form of the current membership state from the lite endpoint and parses it into
 * the same MembershipData model as the full request. Fields the reply omits keep that class's
 * defaults.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIMembershipCurrentLite {

    class Request : APIBase.Request() {

        /**
         * Mutable so a caller can point the request elsewhere before send. It is read only when
         * send builds the call.
         */
        var url = "api/v1.3/membership/current/lite"

        interface Method {
            @GET
            fun send(
                @Url url: String
            ): Call<APIMembershipCurrent.MembershipData>
        }

        fun send(
            sender: Requestable,
            callback: APIClient.Result<APIMembershipCurrent.MembershipData>
        ) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url),
                callback
            )
        }
    }
}
