/*
 * Reports a successful Galaxy subscription payment. send posts the Request itself as the body,
 * puts purchaseId into the URL path, and passes two extra arguments to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 갤럭시 구독 결제 성공
 */
class APIGalaxySubscriptions {
    class Request : APIBase.Request() {
        /**
         * Set this before calling send, because it fills the purchaseId path segment.
         */
        var purchaseId: String = ""

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            val call = APIClient.service().create(Method::class.java).send(this, purchaseId)
            APIClient.send(sender, call, callback, true, 2)
        }

        interface Method {
            @POST("api/v1.0/payment/galaxy-membership/subscription/{purchaseId}")
            fun send(@Body request: Request, @Path("purchaseId") purchaseId: String): Call<Response>
        }
    }

    /**
     * It has no fields, so no values from the response body are kept.
     */
    class Response
}
