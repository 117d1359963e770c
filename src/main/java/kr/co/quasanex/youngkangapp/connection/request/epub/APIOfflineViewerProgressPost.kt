/*
 * Uploads viewer progress that was recorded offline in one POST and expects no response body.
 * Callers build an OfflineViewerProgressBody from a list of OfflineViewerProgressData and pass it
 * to send, which posts it to a fixed relative path.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APIOfflineViewerProgressPost {
    data class OfflineViewerProgressBody(val progress_list: List<OfflineViewerProgressData>)

    class Request : APIBase.Request() {
        /**
         * The getter returns a constant, so the path is the same on every call.
         */
        val url: String
            get() = "api/v1.0/play/users/clips/progress"

        fun send(sender: Requestable, body: OfflineViewerProgressBody, callback: APIClient.Result<Void>) =
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url, body), callback)

        interface Method {
            @POST
            fun send(
                @Url url: String,
                @Body body: OfflineViewerProgressBody,
            ): Call<Void>
        }
    }
}
