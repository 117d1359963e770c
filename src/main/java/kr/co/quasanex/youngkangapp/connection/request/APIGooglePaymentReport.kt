/*
 * Sends a Google payment result to the server. send posts the Request as the body to whatever
 * address url holds, which Retrofit's @Url allows.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 구글 결제 결과 전송
 */
class APIGooglePaymentReport {
    class Request : APIBase.Request() {
        var membership_id = 0
        /**
         * Defaults to the payment-report endpoint. The leading slash makes it resolve from the
         * host root, and a full URL here would replace the base URL entirely.
         */
        var url = "/api/v1.0/payment/google/payment-report"
        var external_transaction_token = ""
        var package_name = ""

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            val call = APIClient.service().create(Method::class.java).send(url, this)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @POST
            fun send(@Url url: String, @Body request: Request): Call<Response>
        }
    }

    data class Response(val message: String, val result: String)
}
