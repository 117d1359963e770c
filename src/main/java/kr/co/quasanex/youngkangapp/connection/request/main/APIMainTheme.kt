/*
 * Builds the Retrofit GET for main-screen theme recommendations, putting a content type in the
 * path and an optional count and order-number range in the query. The request can be sent directly
 * through APIClient.send, or handed to the multiplexing base through createCall and responseType.
 * Both routes build a new call from the fields' current values, so the fields must be set before
 * sending.
 */
package kr.co.quasanex.youngkangapp.connection.request.main

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class APIMainTheme {
    class Request : APIBase.MultiplexRequest<ThemeResponse>() {

        var type: Common.MainTabType? = Common.MainTabType.AUDIOBOOK
        var contentType: String? = null

        /**
         * Retrofit leaves out query parameters whose value is null, so these three stay off the
         * URL until assigned.
         */
        var count: Int? = null
        var orderNumberStart: Int? = null
        var orderNumberEnd: Int? = null

        override fun createCall(): Call<ThemeResponse> =
            getCall()

        /**
         * The anonymous TypeToken subclass keeps the generic type so Gson can parse the reply as
         * ThemeResponse.
         */
        override fun responseType(): Type =
            object : TypeToken<ThemeResponse>() {}.type

        /**
         * The loading indicator is off unless the caller passes true.
         */
        fun send(sender: Requestable, callback: APIClient.Result<ThemeResponse>, showLoading: Boolean = false) {
            APIClient.send(sender, getCall(), callback, showLoading)
        }

        /**
         * If both contentType and type are null, the path segment becomes an empty string.
         */
        private fun getCall(): Call<ThemeResponse> {
            // An explicit content type wins; otherwise the tab type's parameter name is used
            val call = APIClient.service().create(APIMainTheme.Request.Method::class.java)?.send(
                contentType ?: type?.paramName?.lowercase() ?: "",
                count,
                orderNumberStart,
                orderNumberEnd
            )
            return call!!
        }

        interface Method {
            @GET("/api/v1.1/contents/main/{content_type}/theme-recommendations")
            fun send(
                @Path("content_type") contentType: String,
                @Query("count") count: Int?,
                @Query("order_number_start") orderNumberStart: Int?,
                @Query("order_number_end") orderNumberEnd: Int?
            ): Call<ThemeResponse>
        }
    }
}
