/*
 * Requests pages of recently played audiobook series and parses them into UserActivityResponse
 * without a loading indicator. Only assigning cursor builds url, so cursor must be assigned before
 * send, even as an empty string, or url stays empty. limit is read only at that moment, so it has
 * to be set first.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIContentsRecentSeries {
    class Request : APIBase.Request() {
        var url = ""
        /**
         * Read only inside setUrl, so changing it after cursor is assigned does not reach url.
         */
        var limit = 20
        var cursor = ""
            set(value) {
                field = value; setUrl()
            }

        fun send(sender: Requestable, callback: APIClient.Result<UserActivityResponse>) {
            val service = APIClient.service().create(Method::class.java)

            return APIClient.send(
                sender,
                service.send(url),
                callback,
                showLoading = false
            )
        }

        // Without a cursor the first page is requested by limit, otherwise the next page by cursor
        private fun setUrl() {
            // With limit 20 and an empty cursor, url ends in "?limit=20". With cursor "abc" it
            // ends in "?next=abc", and limit is left out.
            url = if (cursor.isEmpty()) {
                "api/v1.0/play/audiobooks/recent/series?limit=${limit}"
            } else {
                "api/v1.0/play/audiobooks/recent/series?next=${cursor}"
            }
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<UserActivityResponse>
        }
    }

    data class Response(
        var contents: ArrayList<Contents>?,
        val pagination: Pagination?
    )

    data class Pagination(val cursor: Cursor?, val has_more: Boolean?)
    data class Cursor(val next: String?)

    /**
     * Adds series_count and is_more to the fields inherited from ContentData.
     */
    data class Contents(
        val series_count: Int?,
        var is_more: Boolean?,
    ) : ContentData()
}
