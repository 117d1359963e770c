/*
 * Requests the list of purchasable payment items. Request serializes itself as the POST body, so
 * its fields form the query, and the reply is decoded into PaymentData. PaymentData keeps
 * additional_attributes as raw JSON text and turns it into an Attribute only on demand, while
 * Status carries a code and a message.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

class APIPaymentItems {

    /**
     * platform, membership and product_type start with fixed values, but device_name stays empty
     * unless the caller sets it before send.
     */
    class Request: APIBase.Request() {

        var platform = "android"
        var membership = "premium"
        var device_name = ""
        var product_type = "in-app-purchase"

        fun send(sender: Requestable, callback: APIClient.Result<PaymentData>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(this),
                callback
            )
        }

        interface Method {
            @POST("api/v1.0/payment/items")
            fun send(@Body body: Request): Call<PaymentData>
        }
    }

    class PaymentData {
        val code: String = ""
        val type: String = ""
        val description: String = ""
        val membership: String = ""
        val platform: String = ""
        var product_id: String = ""
        var has_free_period: Boolean = false
            private set
        var free_period: Int = 0
            private set
        var status: Status? = null
            private set
        /**
         * This arrives as a JSON string rather than a nested object, and it is parsed only when
         * attributes is read.
         */
        private val additional_attributes: String = ""

        /**
         * This property has no backing field, so each read parses additional_attributes again;
         * store the result if it is needed more than once.
         */
        val attributes: Attribute?
            get() = additional_attributes.toJsonModel(Attribute::class.java)
    }

    data class Status(val code: Int = 0, val message: String = "")

    data class Attribute(
        val price: Int = 0,
        val platform: String = "",
        val product_id: String = "",
        val is_free_period: Boolean = false,
        val membership_type: String = "",
        val is_multibilling_activated: Boolean = false
    )
}
