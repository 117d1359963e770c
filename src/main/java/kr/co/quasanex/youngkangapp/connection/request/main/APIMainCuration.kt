/*
 * Requests the main ebook curation list with a Retrofit GET and passes the call to APIClient.send
 * with the sender and a callback typed for CurationResponse.
 */
package kr.co.quasanex.youngkangapp.connection.request.main

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse
import retrofit2.Call
import retrofit2.http.GET

class APIMainCuration {
    class Request : APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<CurationResponse>) {
            // A new Method proxy is created on each send, and the Call is only built here, not
            // executed.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }
        interface Method {
            @GET("/api/v2.0/contents/main/ebook/curations")
            fun send(): Call<CurationResponse>
        }
    }
}
