/*
 * Posts to the ignores sub-path of a content's resource updates and expects no response body. It
 * has the same shape as the resource-update request: code fills the path, and the Request itself,
 * carrying code and clip_code, is sent as the body, so both must be set before send.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APIEpubResourceUpdateIgnore {
    class Request: APIBase.Request() {
        var code = ""
        var clip_code = ""

        val url
            get() = "api/v1.0/play/contents/resource-updates/$code/ignores"

        fun send(sender: Requestable, callback: APIClient.Result<Void>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url, this), callback)
        }

        interface Method {
            @POST
            fun send(@Url url: String, @Body content: Request): Call<Void>
        }
    }
}
