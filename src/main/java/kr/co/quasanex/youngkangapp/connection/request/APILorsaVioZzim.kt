/*
 * Fetches one page of the user's zzim list for a content type and maps the reply into Response.
 * Assigning type or page rebuilds url through setUrl, send hands that url to a Retrofit GET
 * through APIClient, and afterParse then adjusts the pagination and runs over every item using the
 * reply's headers.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.AfterParseable
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APILorsaVioZzim {
    class Request : APIBase.Request() {
        // Request
        // need dynamic update because of args
        var url: String = ""
        /**
         * Each assignment calls setUrl, which reads both type and page, so url stays empty until
         * type or page has been set at least once.
         */
        var type: Common.ContentType = Common.ContentType.audiobook
            set(value)
            {
                field = value
                setUrl()
            }
        var page: Int = 1
            set(value)
            {
                field = value
                setUrl()
            }
        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url),
                callback
            )
        }

        // private function
        private fun setUrl() {
            // With type audiobook and page 2 this gives
            // api/v1.0/action/zzim/list/audiobook?page=2, a relative path that Retrofit resolves
            // against the client's base URL.
            url = "api/v1.0/action/zzim/list/${type.name}?page=${page}"
        }

        // Api Method
        internal interface Method {
            @GET
            fun send(@Url url: String): Call<Response>
        }
    }

    // ResponseData
    class Response : AfterParseable {
        var is_zzim: Boolean = false
        var zzim: Zzim? = null
        var zzim_count: Int = 0
        var params: Params? = null
        var pagination: PaginationData? = null
        var items: ArrayList<ContentData> = arrayListOf()
        var code: String = ""
        override fun afterParse(headers: Headers) {
            // Marks the pagination as cursor-based, and is skipped when the reply has no
            // pagination object.
            this.pagination?.useCursor = true

            for (item in this.items) {
                item.afterParse(headers)
            }
        }
    }
    data class Zzim (
        var content_id: Int,
        var id: Int,
        var user_id: Int
    )

    data class Params (
        var content_id: Int,
        var content_type: String,
        var platform: String
    )

}
