package kr.co.quasanex.youngkangapp.connection.request

import com.google.gson.annotations.SerializedName as b_2
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call as c_2
import retrofit2.http.GET as f_2

class APIOwnedPoint {

    /**
     * 소지한 포인트 조회
     *
     */
    class Request: APIBase.Request() {
        /**
         * Takes no arguments, because the balance path is fixed in the annotation on Method.
         */
        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(),
                callback)
        }

        interface Method {
            @f_2("/api/v2.0/payment/point/balance")
            fun send(): c_2<Response>
        }
    }

    /**
     * The point field is nullable, so callers must handle a missing balance as null rather than
     * zero.
     */
    data class Response(@b_2("point") val point: Int?)
}
