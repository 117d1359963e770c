/*
 * Blocks one user by sending a POST with no body to that user's blocks path, and the reply arrives
 * as a ProfileReportResponse. Request.send builds the call from the Retrofit interface Method and
 * passes it, with the sender and callback, to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.profile.model.ProfileReportResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

class APIProfileBlock {
    class Request : APIBase.Request() {
        fun send(userId: Int, sender: Requestable, callback: APIClient.Result<ProfileReportResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(userId), callback)
        }

        interface Method {
            @POST("/api/v1.0/action/profiles/{user_id}/blocks")
            fun send(@Path("user_id") userId: Int): Call<ProfileReportResponse>
        }
    }
}
