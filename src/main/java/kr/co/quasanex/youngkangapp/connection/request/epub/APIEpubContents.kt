/*
 * Fetches one content record by its code with a GET and delivers it as Contents. Set code and
 * includeUserPersonal before send, which binds the derived path and the flag as a query parameter
 * and passes the Call to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class APIEpubContents {
    class Request : APIBase.Request() {
        var code: String = ""
        var includeUserPersonal: Boolean = false

        /**
         * Read at send time, so it reflects the latest value of code.
         */
        val url
            get() = "api/v1.2/contents/contents/$code"

        fun send(sender: Requestable, callback: APIClient.Result<Contents>) =
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url, includeUserPersonal), callback)

        interface Method {
            @GET
            fun send(@Url url: String, @Query("include_user_personal") includeUserPersonal: Boolean): Call<Contents>
        }
    }
}
