/*
 * Sends a PUT to the active-rentals path of one content code and passes the ActiveRentalResponse
 * to the callback through APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import rental.ActiveRentalResponse
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.PUT
import retrofit2.http.Url

class APIRentalsActive {
    class Request : APIBase.Request() {
        /**
         * This value becomes a path segment, so it has to be assigned before send.
         */
        var code = ""

        val url: String
            get() = "api/v1.0/play/users/contents/" + code + "/rentals/active"

        fun send(sender: Requestable, callback: APIClient.Result<ActiveRentalResponse>) {
            val method = APIClient.service().create(Method::class.java) as Method
            APIClient.send(sender, method.send(url), callback)
        }

        interface Method {
            @PUT
            fun send(@Url url: String): Call<ActiveRentalResponse>
        }
    }
}
