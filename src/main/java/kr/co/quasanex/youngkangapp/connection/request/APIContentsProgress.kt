/*
 * Looks up the latest-played clip and progress percent for one content code. When contentCode is
 * null, send returns without a request and the callback is never called. Otherwise the code fills
 * the {content_code} segment of Method's path.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path

class APIContentsProgress {
    class Request : APIBase.Request() {
        // id <String>
        var contentCode: String? = null

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            val service = APIClient.service().create(Method::class.java)

            contentCode?.let {
                APIClient.send(
                    sender,
                    service.send(contentCode = it),
                    callback = callback
                )
            }
        }

        interface Method {
            /**
             * The leading slash makes this path absolute, so it replaces any path in the base URL
             * instead of being appended to it.
             */
            @GET("/api/v1.0/play/contents/progress/{content_code}")
            fun send(@Path("content_code") contentCode: String): Call<Response>
        }
    }

    data class Response(
        val latest_clip_code: String? = null,
        val latest_clip_id: Int? = null,
        val percent: Float? = null,
    )
}
