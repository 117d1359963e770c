/*
 * Fetches a random highlight as EpubHighlightRandomResponse with a GET that takes no parameters.
 * send takes only the sender and the callback, so no book or user input shapes the request, and
 * every call hits the same path.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightRandomResponse
import retrofit2.Call
import retrofit2.http.GET

class APIGetHighlightRandom {
    class Request: APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<EpubHighlightRandomResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }

        interface Method {
            @GET("api/v1.0/con/highlight/random")
            fun send(): Call<EpubHighlightRandomResponse>
        }
    }
}
