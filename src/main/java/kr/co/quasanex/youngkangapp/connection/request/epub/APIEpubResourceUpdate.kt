/*
 * Posts a resource-update record for one content code and expects no response body, since the Call
 * is typed Void. code goes into the path, and the Request itself is the body, so both code and
 * clip_code are sent and should be set before send.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APIEpubResourceUpdate {
    class Request: APIBase.Request() {
        var code: String = ""
        var clip_code: String = ""

        val url
            get() = "api/v1.0/play/contents/resource-updates/$code"

        fun send(sender: Requestable, callback: APIClient.Result<Void>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url, this), callback)
        }

        interface Method {
            @POST
            fun send(@Url url: String, @Body content: Request): Call<Void>
        }
    }
}
