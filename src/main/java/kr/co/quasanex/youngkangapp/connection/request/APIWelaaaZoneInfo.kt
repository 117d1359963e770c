/*
 * Fetches the user's welaaa-zone status: whether a connection is required, whether one exists,
 * whether a membership can be assigned, and the operating company's name. Each send builds a new
 * call and passes it to APIClient.send with the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET

class APIWelaaaZoneInfo {
    /**
     * The snake_case property names match the JSON keys, so Gson maps them without SerializedName.
     */
    data class Response(
        val is_connect_required_welaaa_zone: Boolean,
        val is_connected_welaaa_zone: Boolean,
        val welaaa_zone_membership_assignable: Boolean,
        val welaaa_zone_operating_company_name: String
    )

    class Request : APIBase.Request() {
        interface Method {
            @GET("api/v1.0/users/welaaa-zone/info")
            fun send(): Call<Response>
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }
    }
}
