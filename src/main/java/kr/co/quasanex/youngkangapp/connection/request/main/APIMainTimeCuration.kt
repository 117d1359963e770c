/*
 * Sends a GET for time-based curations of one content type, using type as the path segment, and
 * passes the CurationResponse to the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.main

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class APIMainTimeCuration {
    class Request : APIBase.Request() {

        /**
         * Lowercased once at creation; a value assigned later is used exactly as given.
         */
        var type = "AUDIOBOOK".lowercase()

        fun send(sender: Requestable, callback: APIClient.Result<CurationResponse>) {
            // A new Method proxy is created on every send.
            APIClient.send(sender, APIClient.service().create(Method::class.java)?.send(type)!!, callback)
        }

        interface Method {
            @GET("/api/v1.0/contents/main/time/{content_type}/curations")
            fun send(@Path("content_type") contentType: String): Call<CurationResponse>
        }
    }
}
