/*
 * Fetches periodic update dates for one main tab, optionally narrowed by a category filter. The
 * caller sets type and categoryFilter before sending; the call getter reads both each time it
 * builds a new GET call, so later changes affect only later calls. getParamName maps the tab to
 * the content_type query value.
 */
package kr.co.quasanex.youngkangapp.connection.request.main

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse

import com.google.gson.reflect.TypeToken

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

/** 컨텐츠별 정기 업데이트 날짜 조회
 * URL: api/v1.0/contents/main/contents/months
 */
class APIMainMonths {
    class Request : APIBase.MultiplexRequest<MonthResponse>() {
        var type : Common.MainTabType? = null
        /**
         * When null, Retrofit leaves category_filter out of the query.
         */
        var categoryFilter : String? = null

        private val call: Call<MonthResponse>
            get() = APIClient.service().create(Method::class.java).send(getParamName(), categoryFilter)

        /**
         * Maps each tab to the server's content_type string; for example KIDS gives kids and KLASS
         * gives video, while a null type or any unlisted tab gives audiobooks.
         */
        private fun getParamName(): String {
            return when(type) {
                Common.MainTabType.RECOMMEND -> "recommend"
                Common.MainTabType.KIDS -> "kids"
                Common.MainTabType.EBOOK -> "ebook"
                Common.MainTabType.AUDIOBOOK -> "audiobook"
                Common.MainTabType.WEBNOVEL -> "webNovel"
                Common.MainTabType.KLASS -> "video"
                else -> "audiobooks"
            }
        }

        override fun createCall() = call

        override fun responseType(): Type = object : TypeToken<MonthResponse>() {}.type

        fun send(sender: Requestable, callback: APIClient.Result<MonthResponse>) {
            APIClient.send(sender = sender, call = call, callback = callback)
        }

        interface Method {
            @GET("api/v1.0/contents/main/contents/months")
            fun send(@Query("content_type") type: String, @Query("category_filter") categoryFilter: String?): Call<MonthResponse>
        }
    }
}
