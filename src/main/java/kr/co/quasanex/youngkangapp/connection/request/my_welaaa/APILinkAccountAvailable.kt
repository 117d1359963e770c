/*
 * Asks the server whether account linking is available: send issues a GET with no parameters and
 * hands the call to APIClient.send, whose callback receives the response parsed as AvailableBody.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET

class APILinkAccountAvailable {
    class Request : APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<AvailableBody>) {
            val call = APIClient.service().create(Method::class.java).send()
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @GET("/api/v1.1/users/link-account/available")
            fun send(): Call<AvailableBody>
        }
    }
}
