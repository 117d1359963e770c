/*
 * Fetches search suggestions with a GET that takes no parameters, and hands the parsed
 * SearchHotResponse to the caller's callback through APIClient.send, tagged with the requesting
 * Requestable.
 */
package kr.co.quasanex.youngkangapp.connection.request.search

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHotResponse

import retrofit2.Call

import retrofit2.http.GET

class APISearchHot {
    class Request : APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<SearchHotResponse>) {
            // Each send builds a new Retrofit proxy for Method and passes the unexecuted Call to
            // APIClient.send, together with the sender and callback.
            APIClient.send<SearchHotResponse>(sender = sender, call = APIClient.service()
                .create(Method::class.java).send(), callback = callback)
        }

        interface Method {
            @GET("/api/v1.5/contents/search-suggest")
            fun send(): Call<SearchHotResponse>
        }
    }
}
