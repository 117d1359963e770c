/*
 * Reads the user's point balance with a parameterless GET and passes the decoded Response to the
 * caller's callback through APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import com.google.gson.annotations.SerializedName
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET

class APIOwnedPoint {

    /**
     * 소지한 포인트 조회
     *
     */
    class Request: APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(),
                callback)
        }

        interface Method {
            /**
             * The leading slash makes Retrofit resolve this path from the host root, dropping any
             * path in the base URL.
             */
            @GET("/api/v2.0/payment/point/balance")
            fun send(): Call<Response>
        }
    }

    data class Response(@SerializedName("point") val point: Int?)
}
