/*
 * Loads the banners for one main tab. Request builds a GET to the banners endpoint with
 * display_type fixed to app, bannerType as type, and the tab's paramName in lowercase as location.
 * It can run alone through send, or through createCall and responseType, the overrides
 * APIBase.MultiplexRequest requires, which supply the call and the BannerArrayData type to parse.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.lang.reflect.Type
import java.util.ArrayList

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import com.google.gson.reflect.TypeToken

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APIContentsBanners {

    // Response
    class BannerArrayData {
        val banners: ArrayList<APIMainBanner.BannerData> = ArrayList()
    }

    class Request : APIBase.MultiplexRequest<BannerArrayData>() {

        var type = Common.MainTabType.AUDIOBOOK
        var bannerType = 2

        /**
         * The getter builds a fresh Call on every read. Since a Retrofit Call runs only once, each
         * send or createCall gets an unused call carrying the current type and bannerType.
         */
        private val call: Call<BannerArrayData>
            get() {
                val call =
                    APIClient.service().create(Method::class.java).send("app", bannerType, type.paramName.lowercase());
                return call
            }

        override fun createCall(): Call<BannerArrayData> {
            return call
        }

        //응답받는 타입지정 지정
        override fun responseType(): Type {
            // The anonymous TypeToken subclass keeps the generic type at runtime so Gson can parse
            // the body as BannerArrayData.
            return object : TypeToken<BannerArrayData>() {}.type
        }

        fun send(sender: Requestable, callback: APIClient.Result<BannerArrayData>) {
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @GET("api/v1.5/contents/banners")

            fun send(@Query("display_type") displayType: String, @Query("type") type: Int, @Query("location") location: String): Call<BannerArrayData>
        }
    }


}
