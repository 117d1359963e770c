/*
 * Uploads locally recorded clip play history. The caller wraps LocalClipPlayHistory records in an
 * OffLineClipListProgressBody, Request.send posts it to the offline progress endpoint through
 * APIClient, and the callback receives a Response holding only a success flag.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APIOffLineProgress {

    class Request: APIBase.Request() {
        val url = "api/v1.0/play/progress/offline"

        fun send(sender: Requestable, body: OffLineClipListProgressBody, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url , body),
                callback)
        }

        interface Method {
            @POST
            fun send(@Url url: String, @Body body: OffLineClipListProgressBody): Call<Response>
        }
    }

    /**
     * The property name clip_list is used directly as the JSON key in the request body.
     */
    data class OffLineClipListProgressBody(val clip_list : List<LocalClipPlayHistory> = emptyList())

    /**
     * success defaults to false, so a reply that lacks the field reads as a failure.
     */
    data class Response(val success: Boolean = false)

}
