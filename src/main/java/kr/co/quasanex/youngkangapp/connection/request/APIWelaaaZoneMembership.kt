/*
 * Sends a parameterless POST to the welaaa-zone membership endpoint and returns the parsed reply
 * through a callback. Request.send creates a Retrofit Call from the Method interface using the
 * shared APIClient service. It then passes that call, the sender and the callback to
 * APIClient.send. Response carries the company name, an optional membership record, a message and
 * three flags.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.POST

class APIWelaaaZoneMembership {
    class Request : APIBase.Request() {
        interface Method {
            @POST("api/v1.0/users/welaaa-zone/membership")
            fun send():Call<Response>
        }

        fun send(sender:Requestable,callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }
    }
    data class Response(
            val company_name: String?,
            val member_membership: MemberMembership?,
            val message: String?,
            val isOverFlow: Boolean,
            val isRegist: Boolean,
            val isRequired: Boolean
    )
    /**
     * Membership record nested in Response, with its start and expiry times kept as unparsed
     * strings.
     */
    data class MemberMembership(
            val company_id: Int,
            val expire_at: String,
            val membership_id: Int,
            val start_at: String,
            val user_id: Long
    )
}
