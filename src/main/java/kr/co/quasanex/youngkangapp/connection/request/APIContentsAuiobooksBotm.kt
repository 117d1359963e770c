/*
 * Fetches the monthly audiobook groups for the main play screen. Each MonthData holds a background
 * colour, a group title and two ContentData entries, and Response pairs that list with an optional
 * category. Request picks its path from contentType, adding the webnovel category filter only for
 * webNovel. It then builds a GET through Method and passes it to APIClient.send with the caller's
 * callback.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIContentsAuiobooksBotm {
    /**
     * Every field is nullable, so a group may arrive with either content slot missing.
     */
    data class MonthData(

        var background_color: String?,
        var group_title: String?,
        var content_a: ContentData?,
        var content_b: ContentData?

    )

    data class Category(
        val id: Int?,
        val code: Int?,
        val show_main: Boolean?
    )

    data class Response(
        val items: ArrayList<MonthData>?,
        val category: Category?
    )

    // Request
    class Request : APIBase.Request() {
        /**
         * Defaults to audiobook, which selects the unfiltered path; set it before send to request
         * web novels.
         */
        var contentType: Common.ContentType = Common.ContentType.audiobook
        private var url = ""

        // The path depends only on the content type; the stored url is not used here
        fun getUrl(): String {
            return if (contentType == Common.ContentType.webNovel) {
                "api/v1.0/play/main/audiobooks/months?category_filter=webnovel"
            } else {
                "api/v1.0/play/main/audiobooks/months"
            }
        }

        /**
         * Only stores the value: getUrl and send never read it, so calling this has no effect on
         * the request.
         */
        fun setUrl(url: String) {
            this.url = url
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            val call =
                APIClient.service().create(Method::class.java)
                    .send(getUrl())

            APIClient.send(sender, call, callback)
        }

        interface Method {
            @GET

            fun send(@Url url: String): Call<Response>
        }
    }

}
