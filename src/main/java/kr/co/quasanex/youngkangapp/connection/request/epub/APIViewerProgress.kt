/*
 * Reads viewer progress for one clip. The caller sets code first, then send issues a GET on the
 * path built from it, and the callback receives ViewerProgressData.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APIViewerProgress {
    class Request : APIBase.Request() {
        /**
         * The clip code placed in the path, which has to be assigned before send.
         */
        var code = ""

        val url: String
            get() = "api/v1.0/play/clips/progress/$code"

        fun send(
            sender: Requestable, callback: APIClient.Result<ViewerProgressData>
        ) {
            val method = APIClient.service().create(Method::class.java) as Method
            APIClient.send(sender, method.send(url), callback)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<ViewerProgressData>
        }
    }
}
