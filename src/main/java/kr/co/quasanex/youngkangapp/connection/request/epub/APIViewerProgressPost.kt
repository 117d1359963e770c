/*
 * Saves viewer progress for one clip. The caller sets code, data and ttsMode on the Request, then
 * send posts data as the body to the progress path, with ttsMode in a tts-mode header. The Call is
 * typed to Void, so the callback gets no parsed body.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.epub.domain.model.ViewerProgressPostData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

class APIViewerProgressPost {
    class Request : APIBase.Request() {
        var code: String = ""
        var data: ViewerProgressPostData? = null
        var ttsMode: String = ""

        val url: String
            get() = "api/v1.0/play/clips/progress/$code"

        fun send(
            sender: Requestable,
            callback: APIClient.Result<Void>
        ) {
            val method = APIClient.service().create(Method::class.java) as Method
            // The URL comes from code and matches the path of the GET in APIViewerProgress; only
            // the HTTP method differs.
            APIClient.send(sender, method.send(url, data, ttsMode), callback)
        }

        interface Method {
            @POST
            fun send(
                @Url url: String,
                @Body data: ViewerProgressPostData?,
                @Header("tts-mode") ttsMode: String
            ): Call<Void>
        }
    }
}
