/*
 * Fetches user info with a parameterless GET and turns the reply into Response. Request creates
 * the Retrofit proxy for Method from APIClient.service() and passes the unexecuted Call to
 * APIClient.send together with the sender and callback.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET

class APIUserInfo {

    class Request : APIBase.Request() {

        interface Method {
            /**
             * The relative path is resolved against the base URL of the service that APIClient
             * provides, and no body or query is sent.
             */
            @GET("api/v1.2/users/user-info")
            fun send(): Call<Response>
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            // A fresh proxy is built on every call, and when the Call runs is left to
            // APIClient.send.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }
    }

    /**
     * Property names mirror the server's snake_case keys, and the push flags and agreement dates
     * are nullable, so callers must handle missing values.
     */
    data class Response(
        val id: Int,
        var email: String,
        var email_receive_agree: Boolean,
        var is_verified: String,
        var mobile_no: String,
        var nickname: String?,
        var name: String?,
        var sms_receive_agree: Boolean,
        var social_class: String,
        var thumbnail_image_url: String?,
        var preset_id: Int?,
        val is_official: Boolean?,
        val badge_url: String?,
        val service_push_agree: Boolean? = false,
        val challenge_push_agree: Boolean? = false,
        val content_push_agree: Boolean? = false,
        val night_time_push_agree: Boolean? = false,
        val challenge_push_agree_date: String?,
        val content_push_agree_date: String?,
        val email_receive_agree_date: String?,
        val night_time_push_agree_date: String?,
        val service_push_agree_date: String?,
        val sms_receive_agree_date: String?,
        val marketing_agreement_date: String?
    )
}
