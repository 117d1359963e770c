/*
 * Fetches the current membership state with a GET whose address comes from a mutable url field,
 * and maps the reply to MembershipData. Callers may replace url before calling send. The lite
 * request reuses the same MembershipData model.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIMembershipCurrent {

    class Request : APIBase.Request() {

        var url = "api/v1.3/membership/current"

        interface Method {
            @GET
            fun send(
                @Url url: String
            ): Call<MembershipData>
        }

        fun send(
            sender: Requestable,
            callback: APIClient.Result<MembershipData>
        ) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url),
                callback
            )
        }
    }

    class MembershipData {
        var isFirst: Boolean = false
        /**
         * Null when the reply has no membership_info object. The nullable fields below stay null
         * in the same way unless they are present.
         */
        var membership_info: MembershipDetailData? = null

        var is_suspended: Boolean? = null
        var days_since_membership_left: Int? = null
        var is_welaaa_zone_ip = false
        var is_convertable = false
    }
}
