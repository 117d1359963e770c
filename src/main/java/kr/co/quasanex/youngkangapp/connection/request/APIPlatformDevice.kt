/*
 * Looks up device-specific promotion and membership data. The request path ends with the model
 * returned by AppUtil.getDeviceModel(), a GET is sent through APIClient, and the reply is decoded
 * into DeviceData, which may nest a MembershipProductData.
 */
package kr.co.quasanex.youngkangapp.connection.request

import app.util.AppUtil
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APIPlatformDevice {

    class Request: APIBase.Request() {

        /**
         * The path is built once, when the Request is created; because it is a var, a caller can
         * replace it before send.
         */
        var url = "api/v1.0/platform/device/" + AppUtil.getDeviceModel()

        fun send(sender: Requestable, callback: APIClient.Result<DeviceData>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url),
                callback)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<DeviceData>
        }
    }

    class MembershipProductData {
        var type: String = ""
        var id: Int = 0
    }

    class DeviceData {
        var is_reservation_event = false
        var promotion_code: String? = ""
        /**
         * These nullable fields start with non-null defaults, but they can still end up null if
         * the reply sets them to null.
         */
        var purchased: Boolean? = false
        var action_name: String? = ""
        var promotion_image_url_list: List<String>? = listOf<String>()
        var is_promotion : Boolean? = false
        var membership_product : MembershipProductData? = null
    }
}
