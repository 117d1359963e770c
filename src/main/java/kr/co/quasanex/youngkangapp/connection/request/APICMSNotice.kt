/*
 * Fetches CMS notice data: send builds a Retrofit call from Method using the current url and
 * passes it, the sender and the callback to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APICMSNotice {
    class Request : APIBase.Request() {
        var url: String = URL
        fun send(sender: Requestable, callback: APIClient.Result<NoticeData>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<NoticeData>
        }
        companion object {
            private const val URL = "api/v1.3/cms/notice"
        }
    }

}
