/*
 * Fetches offline content metadata: the caller fills an OffLineContentBody with content codes,
 * Request.send builds a Retrofit POST from APIClient.service(), and APIClient.send hands the
 * decoded Response to the callback. Its entries reuse APIOffLineClips.OffLineContentResponse.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APIOffLineContents {

    class Request: APIBase.Request() {
        /**
         * The path has no leading slash, so Retrofit resolves it against the base URL's path.
         */
        val url = "api/v1.0/play/contents"

        fun send(sender: Requestable, body: OffLineContentBody, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url , body),
                callback)
        }

        interface Method {
            @POST
            fun send(@Url url: String, @Body body: OffLineContentBody): Call<Response>
        }
    }

    data class OffLineContentBody(val content_code_list : List<String> = emptyList())

    data class Response(
        val content_list : List<APIOffLineClips.OffLineContentResponse>? = emptyList())

}
