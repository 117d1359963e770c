/*
 * Fetches a Profile for one user id with a GET to that user's histories path. Request.send creates
 * the call from the Retrofit interface Method and hands it, with the sender and callback, to
 * APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class APIProfileInfo {
    class Request : APIBase.Request() {
        fun send(id: Int, sender: Requestable, callback: APIClient.Result<Profile>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id), callback)
        }

        interface Method {
            @GET("/api/v1.3/action/profiles/{user_id}/histories")
            fun send(@Path("user_id") userId: Int): Call<Profile>
        }
    }
}
