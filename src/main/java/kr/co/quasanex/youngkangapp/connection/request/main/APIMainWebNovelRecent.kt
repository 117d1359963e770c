/*
 * Requests the latest-played web novels with a fixed profile query and parses the reply as
 * UserActivityResponse. It can be sent directly or through the multiplex base's createCall and
 * responseType, and both routes go through getCall.
 */
package kr.co.quasanex.youngkangapp.connection.request.main

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIMainWebNovelRecent {
    class Request : APIBase.MultiplexRequest<UserActivityResponse>() {

        /**
         * Declared as a val, so every request sends profile=home.
         */
        val profile: String = "home"

        override fun createCall(): Call<UserActivityResponse> =
            getCall()

        override fun responseType(): Type =
            object : TypeToken<UserActivityResponse>() {}.type

        fun send(sender: Requestable, callback: APIClient.Result<UserActivityResponse>) {
            // Always sends with the loading indicator off.
            APIClient.send(sender, getCall(), callback, false)
        }

        private fun getCall(): Call<UserActivityResponse> =
            APIClient.service().create(Method::class.java)?.send(
                profile
            )!!

        interface Method {
            @GET("/api/v1.2/play/webnovels/latest-played")
            fun send(
                @Query("profile") profile: String
            ): Call<UserActivityResponse>
        }
    }
}
