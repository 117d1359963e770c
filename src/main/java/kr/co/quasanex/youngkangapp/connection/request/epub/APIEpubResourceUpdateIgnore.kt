package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call as c_2
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import retrofit2.http.Url as y_2

/**
 * Marks a resource update as ignored, with the same body shape as APIEpubResourceUpdate.
 */
class APIEpubResourceUpdateIgnore {
    class Request: APIBase.Request() {
        var code = ""
        var clip_code = ""

        /**
         * This differs from the update path only by the trailing "/ignores".
         */
        val url
            get() = "api/v1.0/play/contents/resource-updates/$code/ignores"

        fun send(sender: Requestable, callback: APIClient.Result<Void>) {
            // The body is this Request, so code and clip_code are both sent, as in the update
            // call.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url, this), callback)
        }

        interface Method {
            @o_2
            fun send(@y_2 url: String, @a_2 content: Request): c_2<Void>
        }
    }
}
