/*
 * Reads the rental limit with a GET that takes no parameters. send creates Method from
 * APIClient.service() and passes the Call to APIClient.send, which delivers a RentalLimitResponse
 * to the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET

class APIRentalsLimit {
    class Request : APIBase.Request() {
        fun send(
            sender: Requestable,
            callback: APIClient.Result<RentalLimitResponse>
        ) {
            val method = APIClient.service().create(Method::class.java) as Method
            APIClient.send(sender, method.send(), callback)
        }

        interface Method {
            /**
             * The path is fixed and there is no query or body, so every call asks for the same
             * path.
             */
            @GET("api/v1.0/play/users/contents/rentals/limit")
            fun send(): Call<RentalLimitResponse>
        }
    }
}
