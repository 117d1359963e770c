/*
 * Fetches inspection metadata from a fixed static host and turns its main_tab string into a
 * content type. Request.send builds a service on that base URL, issues the GET with a timestamped
 * relative url, and hands the Call to APIClient.send with checkInspection = false. InspectionData
 * receives the parsed fields.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIInspection {
    class InspectionData {
        var is_inspection: Boolean? = false
        var text: String? = ""
        var popup_url: String? = ""
        var web_popup_url: String? = ""
        var main_tab: String? = ""

        fun getContentType(): Common.ContentType {
            // Any other value, including null, falls through to audiobook, the same result as
            // "audiobook".
            return when(main_tab){
                "webnovel"->Common.ContentType.webNovel
                "ebook"->Common.ContentType.eBook
                "klass"->Common.ContentType.klass
                "audiobook"->Common.ContentType.audiobook
                else -> Common.ContentType.audiobook

            }
        }
    }

    class Request: APIBase.Request() {
        /**
         * The getter runs on every read, so each send uses a new query value from the current
         * epoch milliseconds.
         */
        val url: String
            get() = "inspection/meta.json?date=" + System.currentTimeMillis()

        interface Method {
            @GET
            fun send(@Url url: String): Call<InspectionData>
        }

        fun send(sender: Requestable, callback: APIClient.Result<InspectionData>) {
            // The relative url resolves against the base URL given here. The call passes
            // checkInspection = false, while the other sends in this document keep the default.
            APIClient.send(sender, APIClient.service("https://static.cdn.example/").create(Method::class.java).send(url), callback, checkInspection = false)
        }
    }
}
