package kr.co.quasanex.youngkangapp.connection.request

import java.lang.reflect.Type
import java.util.ArrayList

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import com.google.gson.reflect.TypeToken as a_2

import retrofit2.Call as c_2

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

class APIContentsBanners {

    // Response
    class BannerArrayData {
        val banners: ArrayList<APIMainBanner.BannerData> = ArrayList()
    }

    class Request : APIBase.MultiplexRequest<BannerArrayData>() {

        var type = Common.MainTabType.AUDIOBOOK
        var bannerType = 2

        /**
         * A new call object is built on every read, so createCall and send never share one call.
         */
        private val call: c_2<BannerArrayData>
            get() {
                val call =
                    APIClient.service().create(Method::class.java).send("app", bannerType, type.paramName.lowercase());
                return call
            }

        override fun createCall(): c_2<BannerArrayData> {
            return call
        }

        //응답받는 타입지정 지정
        override fun responseType(): Type {
            // The anonymous subclass keeps the generic type BannerArrayData so the response can be
            // parsed as that type.
            return object : a_2<BannerArrayData>() {}.type
        }

        fun send(sender: Requestable, callback: APIClient.Result<BannerArrayData>) {
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @f_2("api/v1.5/contents/banners")

            fun send(@t_2("display_type") displayType: String, @t_2("type") type: Int, @t_2("location") location: String): c_2<BannerArrayData>
        }
    }


}
