/*
 * Loads the webnovel contents listed for one day. Assigning day rebuilds url through its setter,
 * and send passes that url to a Retrofit call from Method before handing it to APIClient.send. The
 * Response carries the selected day, a total, a contents list and pagination, and the contents
 * list and pagination may be null.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.Pagination

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIWebNovelDay {
    data class Response(
        val selected_day : String,
        val total        : Int,
        val contents     : List<Contents>?,
        val pagination   : Pagination?
    )

    data class Contents (
        val square_cover_image_id: Int?,
        val status: String?,
        val play_count: Int?
    ) : ContentData()

    class Request : APIBase.Request() {
        /**
         * This is public, so it can be overwritten directly, but the next assignment to day
         * replaces it.
         */
        var url: String = ""
        /**
         * The default of 0 does not run the setter, so url stays empty until day is assigned. For
         * example, day = 3 sets url to api/v1.1/contents/webnovels?days=3.
         */
        var day: Int = 0
            set(value) {
                field = value
                setUrl()
            }


        interface Method {
            @GET
            fun send(@Url url: String): Call<Response>
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback,false)
        }

        private fun setUrl() {
            url = "api/v1.1/contents/webnovels?days=$day"
        }

    }
}
