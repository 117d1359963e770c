package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call as c_2

import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2

/**
 * Each nested Request holds its own relative path, so one endpoint can be retargeted without
 * touching the shared client.
 */
class APICMSNotice {
    class Request : APIBase.Request() {
        /**
         * Public and mutable so a caller can point this request elsewhere before send; it defaults
         * to the notice path.
         */
        var url: String = URL
        fun send(sender: Requestable, callback: APIClient.Result<NoticeData>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }

        interface Method {
            @f_2
            fun send(@y_2 url: String): c_2<NoticeData>
        }
        companion object {
            private const val URL = "api/v1.3/cms/notice"
        }
    }

}
