/*
 * Builds a GET request for the recently played web novels and parses the reply as
 * UserActivityResponse. The URL is rebuilt whenever cursor is assigned. The first page asks for
 * limit items, and later pages pass only the cursor.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.Pagination
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APIContentsRecentWebNovel {

    class Request : APIBase.Request() {
        interface Method {
            @GET
            fun send(@Url url: String): Call<UserActivityResponse>
        }

        fun send(sender: Requestable, callback: APIClient.Result<UserActivityResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback, false)
        }

        private fun setUrl() {
            // An empty cursor means the first page, so limit 20 gives ...webnovels?limit=20. A
            // non-empty cursor such as abc gives ...webnovels?next=abc, with no limit.
            url = if(cursor.isEmpty())  "api/v1.1/play/audiobooks/recent/webnovels?limit=$limit" else "api/v1.1/play/audiobooks/recent/webnovels?next=${this.cursor}"
        }

        /**
         * Stays empty until cursor is assigned, so assign cursor (even an empty string) before
         * calling send.
         */
        var url = ""
        var cursor: String = ""
            set(value) {
                field = value
                setUrl()
            }
        /**
         * Read only inside setUrl, so a new limit takes effect only when cursor is assigned
         * afterwards.
         */
        var limit: Int = 20
    }

    data class Response (
        val contents: java.util.ArrayList<ContentData>?,
        val pagination: Pagination?
    )
}
