/*
 * Requests a random quote from the reading details path with a parameterless GET call. The call is
 * handed to APIClient.send with the sender, the callback and the caller's showProgressBar flag.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.RandomQuoteResponse

import retrofit2.Call

import retrofit2.http.GET

class APIMyReadingRandomQuote {
    class Request : APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<RandomQuoteResponse>,
                 showProgressBar: Boolean) {
            // No query parameters are sent, so every call issues the identical request.
            val call = APIClient.service().create(Method::class.java).send()
            APIClient.send(sender, call, callback, showProgressBar)
        }

        interface Method {
            @GET("api/v1.0/contents/my-entire-reading/details/random_quote")
            fun send(): Call<RandomQuoteResponse>

        }
    }
}
