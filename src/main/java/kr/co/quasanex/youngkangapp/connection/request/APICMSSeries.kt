/*
 * Requests the main-page series list as a ThemeResponse. send builds a Retrofit GET from Method
 * using the current url and the optional count, then hands it to APIClient.send. SeriesData
 * describes one series entry, including its cover images.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class APICMSSeries {
    class Request : APIBase.Request() {

        /**
         * If left null, Retrofit leaves the count query out. If set to 10, the request becomes
         * api/v1.6/cms/main/series/all?count=10.
         */
        var count: Int? = null

        fun send(sender: Requestable, callback: APIClient.Result<ThemeResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url, count), callback)
        }

        var url: String = URL

        interface Method {
            @GET
            fun send(@Url url: String, @Query("count") count: Int?): Call<ThemeResponse>
        }
        companion object {
            private const val URL = "api/v1.6/cms/main/series/all"
        }
    }

    class SeriesData {
        /**
         * The ids are nullable but start at 0.
         */
        var category_id: Int? = 0
        var code = ""
        var id: Int? = 0
        var image = ""
        var title = ""
        var category = ""
        /**
         * Stays null until assigned; there is no empty default list.
         */
        var cover_image_info_list: ArrayList<ImageInfo>? = null
    }

}
