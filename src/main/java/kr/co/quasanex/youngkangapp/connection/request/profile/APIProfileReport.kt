/*
 * Reports one user by sending a POST with no body to that user's reports path, and the reply is a
 * ProfileReportResponse. Request.send builds the call through the Retrofit interface Method and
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

class APIProfileReport {
    class Request : APIBase.Request() {
        fun send(userId: Int, sender: Requestable, callback: APIClient.Result<ProfileReportResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(userId), callback)
        }

        interface Method {
            @POST("/api/v1.0/action/profiles/{user_id}/reports")
            fun send(@Path("user_id") userId: Int): Call<ProfileReportResponse>
        }
    }
}
