/*
 * Posts a membership-disconnect request and returns a result string through the callback. Its JSON
 * body carries the master and family member ids and membership ids, and each id is nullable and
 * defaults to null.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

class APIDisconnectFamilyMembership {

    data class FamilyIds(
        val master_member_id: Int? = null,
        val family_member_id: Int? = null,
        val master_membership_id: Int? = null,
        val family_membership_id: Int? = null,
    )

    class Request : APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<Response>, body: FamilyIds?) {

            // A null body sends nothing, so no request is made and the callback is never handed to
            // APIClient.
            body?.let {
                APIClient.send(
                    sender,
                    APIClient.service().create(Method::class.java).send(it),
                    callback
                )
            }
        }

        internal interface Method {
            @POST("api/v1.0/membership/disconnect/membership_relation")
            fun send(@Body body: FamilyIds?): Call<Response>
        }
    }

    data class Response(
        val result: String? = null,
    )
}
