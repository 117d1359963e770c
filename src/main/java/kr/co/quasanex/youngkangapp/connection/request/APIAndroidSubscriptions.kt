package kr.co.quasanex.youngkangapp.connection.request

import com.android.billingclient.api.Purchase

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

class APIAndroidSubscriptions {
    class Response

    /**
     * This object is itself the POST body, so its public properties become the request fields.
     */
    class Request: APIBase.Request() {

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender,
                APIClient.service().create(Method::class.java).send(this), callback, true, 2)
        }

        // Copies the purchase's fields; the Purchase object itself is not kept
        var purchased: Purchase? = null
            set(purchase) {
                // The backing field is always reset to null. The Purchase is never held, and
                // reading purchased always returns null.
                field = null
                // Assigning null sets every copied field to null, not back to its empty or zero
                // default.
                orderId = purchase?.orderId
                packageName = purchase?.packageName
                // Only the first product is sent, and an empty product list gives null.
                productId = purchase?.products?.firstOrNull()
                purchaseTime = purchase?.purchaseTime
                purchaseState = purchase?.purchaseState
                purchaseToken = purchase?.purchaseToken
                quantity = purchase?.quantity
                autoRenewing = purchase?.isAutoRenewing
                acknowledged = purchase?.isAcknowledged
            }

        /**
         * The order identifier.
         */
        var orderId: String? = ""

        /* The application package from which the purchase originated.*/
        var packageName: String? = ""
        var productId: String? = ""

        /**
         * The time the product was purchased, in milliseconds since the epoch (Jan 1, 1970).
         */
        var purchaseTime: Long? = 0


        /**
         * The purchase state of the order.
         */
        var purchaseState: Int? = 0


        /**
         * A token that uniquely identifies a purchase for a given product and user pair.
         */
        var purchaseToken: String? = ""

        /**
         * 수량
         */
        var quantity: Int? = 0


        /**
         * true, indicates that the subscription has been automatically renewed.
         */
        var autoRenewing: Boolean? = false

        /**
         * 승인
         */
        var acknowledged: Boolean? = false

        interface Method {
            @POST("api/v1.0/payment/iap/android/subscriptions")
            fun send(@Body request: Request): Call<Response>
        }
    }

}
