/*
 * Loads the banner list for one main tab. Request builds a GET whose platform is fixed to
 * "android" and whose dimension and location come from its fields. The Call can go out directly
 * through send, or through the multiplex base via createCall, with responseType supplying the
 * generic list type for parsing. BannerData.bestUrl chooses which banner image URL to show.
 */
package kr.co.quasanex.youngkangapp.connection.request

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 메인 tab별 배너 리스트
 */
class APIMainBanner {
    class BannerData {
        var action_param: String? = ""
        var action_type: String? = ""
        var bg_bottom: Float? = 0f
        var bg_color: String? = ""
        var bg_opacity: Float? = 0f
        var bg_top: Float? = 0f
        var description: String? = ""
        var id: String? = ""
        var title: String? = ""
        var image_info_list = ArrayList<ImageInfo>()
        var title_meta_text: String? = ""

        // cropped 배너 이미지 우선, 없으면 resized 배너 이미지
        val bestUrl: String = ""
            get() {
                var url: String? = null
                var arrayList = ArrayList<ImageInfo>()
                // The first pass keeps only banner images of source type cropped-cover-image, and
                // only the first match is used.
                image_info_list.forEach{
                    if ((it.image_type_string == "banner") &&
                        (it.image_source_type_string == "cropped-cover-image")) {
                        arrayList.add(it)
                    }
                }
                (arrayList.firstOrNull() as ImageInfo?)?.let {
                    url = it.url
                }

                // Falls back to resized-cover-image when there is no cropped match or its url is
                // null or empty. For example, with [cropped url "", resized url "a"], the result
                // is "a".
                if (url == null || url!!.isEmpty()) {
                    arrayList = ArrayList<ImageInfo>()
                    image_info_list.forEach{
                        if ((it.image_type_string == "banner") &&
                            (it.image_source_type_string == "resized-cover-image")) {
                            arrayList.add(it)
                        }
                    }
                    // The fallback url may still be empty, and it is returned as is.
                    url = (arrayList.firstOrNull() as ImageInfo?)?.url
                }

                // When neither pass finds a url, this returns the backing field, which stays ""
                // because the property is a val initialized to "".
                return url ?: field
            }

        /**
         * Only five fields are printed, and bestUrl is recomputed by its getter.
         */
        override fun toString(): String {
            val action_params = this.action_param
            val action_type = this.action_type
            val title = this.title
            val bestUrl = bestUrl
            val bgColor = this.bg_color

            return "action_params: $action_params, action_type: $action_type, title: $title, bestUrl: ${bestUrl}, bgColor: $bgColor"
        }
    }

    class Request : APIBase.MultiplexRequest<ArrayList<BannerData>>() {
        var type = Common.MainTabType.AUDIOBOOK
        /**
         * Aspect ratio string sent as the dimension query.
         */
        var dimension = "4:3"

        /**
         * 배너 콜 객체
         */
        private val call: Call<ArrayList<BannerData>>
            get() {
                // Each read creates a new proxy and Call, so createCall and send each get a fresh,
                // unexecuted Call, since a Retrofit Call runs only once.
                val method: Method = APIClient.service().create(Method::class.java)

                // The location is the tab's newParamName in lowercase.
                return method.send("android", dimension,  type.newParamName.lowercase())
            }

        override fun createCall(): Call<ArrayList<BannerData>> {
            return this.call
        }

        /**
         * The anonymous TypeToken subclass keeps the ArrayList<BannerData> element type that
         * erasure would otherwise drop.
         */
        override fun responseType(): Type {
            return object : TypeToken<ArrayList<BannerData>>() {
            }.type
        }

        fun send(sender: Requestable, callback: APIClient.Result<ArrayList<BannerData>>) {
            // Builds the same call from type and dimension and sends it straight through
            // APIClient.
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @GET("api/v1.2/cms/main/banner")
            fun send(
                @Query("platform") platform: String,
                @Query("dimension") dimension: String,
                @Query("location") location: String
            ): Call<ArrayList<BannerData>>
        }
    }
}
