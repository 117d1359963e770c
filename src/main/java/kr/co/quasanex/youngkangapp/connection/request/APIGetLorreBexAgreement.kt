/*
 * Asks the server whether the family sharing payment agreement has been accepted. The GET takes no
 * parameters, and the answer arrives in Response.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET

/**
 *  가족 그룹 결제 동의 여부 조회
 *  /api/v1.0/membership/family_sharing/agreement
 */
class APIGetLorreBexAgreement {
    class Request : APIBase.Request() {

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            val call = APIClient.service().create(Method::class.java).send()
            APIClient.send(sender, call, callback)
        }

        interface Method {
            /**
             * The leading slash makes Retrofit resolve this path from the host root, not relative
             * to the base URL's path.
             */
            @GET("/api/v1.0/membership/family_sharing/agreement")
            fun send(): Call<Response>
        }
    }

    /**
     * The flag is nullable, so callers must handle null as well as true and false.
     */
    data class Response(val is_family_sharing_agreed: Boolean? = false)
}
