/*
 * Fetches the main-screen curation list for one content tab and declares the models its payloads
 * map to. The Request's type field picks the tab, and getCall turns it into the path segment and
 * builds a Retrofit call. Both routes use that call: the multiplexed one through createCall and
 * responseType, and the direct send. CurationData holds packages, and each package carries its own
 * list of CurationContentData items.
 */
package kr.co.quasanex.youngkangapp.connection.request

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path

class APIMainCurationList {

    class Request : APIBase.MultiplexRequest<CurationResponse>() {

        /**
         * Defaults to AUDIOBOOK. Set it before createCall or send, because the path is read from
         * it only when the call is built.
         */
        var type: Common.MainTabType = Common.MainTabType.AUDIOBOOK

        interface Method {
            @GET("api/v1.1/contents/main/{content_type}/curations")
            fun send(
                @Path("content_type") content_type: String
            ): Call<CurationResponse>
        }

        /**
         * Builds a new call on each use. The lowercased type.paramName replaces {content_type};
         * for example, a paramName of "Audio" yields .../main/audio/curations.
         */
        private fun getCall(): Call<CurationResponse> {
            val method = APIClient.service().create(Method::class.java)

            return method.send(type.paramName.lowercase())
        }

        override fun createCall(): Call<CurationResponse> = getCall()

        /**
         * The anonymous TypeToken subclass keeps CurationResponse available as a reflective Type
         * for the multiplex base class.
         */
        override fun responseType(): Type = object : TypeToken<CurationResponse>() {}.type

        fun send(sender: Requestable, callback: APIClient.Result<CurationResponse>) {
            APIClient.send(sender, getCall(), callback)
        }
    }

    inner class CurationData {
        var package_list: ArrayList<PackageData> = arrayListOf()
    }

    inner class PackageData {
        var curation_id: Int? = 0
        var package_id: Int? = 0
        var content_type: String = ""
        var title: String? = ""
        var view_type: String? = ""
        var location: String? = ""
        var index: Int? = 0
        var content_list: ArrayList<CurationContentData> = arrayListOf()
    }

    inner class CurationContentData : ContentData() {
        var description: String? = ""
    }

}
