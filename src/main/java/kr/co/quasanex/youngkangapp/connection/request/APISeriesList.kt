/*
 * Fetches the series an audiobook belongs to with a GET call. Assigning id rebuilds the relative
 * url, and send builds the Retrofit call for that url and hands it to APIClient with the callback
 * and true. The reply is a Response that wraps a nullable Series holding its title, count and
 * contents list.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APISeriesList {
    class Request: APIBase.Request() {
        /**
         * Starts at -1 and url stays "" until id is assigned, because only this setter calls
         * setUrl; for example, id = 7 gives "api/v1.0/play/audiobooks/7/series".
         */
        var id = -1
            set(value) {
                field = value
                setUrl()
            }

        /**
         * Public, so it can be overwritten after id is set, but the next id assignment replaces it
         * again.
         */
        var url = ""

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient
                    .service()
                    .create(Method::class.java)
                    .send(url),
                callback,
                true
            )
        }

        private fun setUrl() {
            url = "api/v1.0/play/audiobooks/$id/series"
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<Response>
        }
    }

    data class Response(val series: Series?)
    data class Series(val id: Int?, val title: String?, val total_count: Int?, val contents: ArrayList<Contents>?)
    data class Contents(val cover_image_id: String?): ContentData()
}
