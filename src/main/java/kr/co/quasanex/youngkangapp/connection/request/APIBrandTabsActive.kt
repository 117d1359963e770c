/*
 * Fetches the active brand tab from a fixed GET endpoint and hands the parsed result to the
 * caller's callback. Request.send builds a Retrofit proxy of the nested Method interface from
 * APIClient.service(), gets a Call from it, and passes that Call with the sender to
 * APIClient.send. BrandTabData is the response shape, with field names in snake_case as they
 * stand.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET

class APIBrandTabsActive {
    class Request : APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<BrandTabData>) {
            // A new Method proxy is created on every send, so nothing is reused between calls.
            val call: Call<BrandTabData> =
                APIClient.service().create(Method::class.java).send()
            APIClient.send(
                sender,
                call,
                callback)
        }

        interface Method {
            @GET("api/v1.0/platform/brand-tabs/active")
            fun send(): Call<BrandTabData>
        }
    }

    /**
     * The body is read as one object, not a list; every field is nullable and defaults to null.
     */
    data class BrandTabData(
        var id: Int? = null,

        var app_id: Int? = null,

        var title: String? = null,

        var action_type: String? = null,

        var action_param: String? = null,

        var deep_link: String? = null,

        var is_visible: Boolean? = null,

        var priority: Int? = null,

        var tab_image_url: String? = null,

        var tab_image_white_url: String? = null,

        var tab_image_width: Int? = null,

        var tab_image_height: Int? = null,

        var sort_value: String? = null,

        var category_code: String? = null,

        var start_at: String? = null,

        var end_at: String? = null,

        var created_at: String? = null,

        var updated_at: String? = null
    )
}
