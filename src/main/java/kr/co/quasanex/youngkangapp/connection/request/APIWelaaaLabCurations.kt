/*
 * Requests the LAB curation list for one main tab. The tab's paramName and the curation type's
 * enum name, both lowercased, fill the path segment and the type query. Set contentType and type
 * before createCall or send, because getCall reads them only when it builds the call. They default
 * to AUDIOBOOK and HIGHLIGHT.
 */
package kr.co.quasanex.youngkangapp.connection.request

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * LAB 큐레이션 영역
 */
class APIWelaaaLabCurations {
    class Request : APIBase.MultiplexRequest<CurationResponse>() {
        var contentType = Common.MainTabType.AUDIOBOOK
        var type = Common.FixedCurationType.HIGHLIGHT

        /**
         * For example, type HIGHLIGHT is sent as type=highlight.
         */
        private fun getCall(): Call<CurationResponse> = APIClient.service().create(Method::class.java).send(contentType.paramName.lowercase(), type.name.lowercase())

        override fun createCall(): Call<CurationResponse> = getCall()

        override fun responseType(): Type = object : TypeToken<CurationResponse?>() {}.type

        internal interface Method {
            @GET("api/v1.1/contents/main/{content_type}/welaaa-lab-curations")
            fun send(@Path("content_type") contentType: String,
                     @Query("type") type: String): Call<CurationResponse>
        }

        fun send(sender: Requestable, callback: APIClient.Result<CurationResponse>) {
            APIClient.send(sender, getCall(), callback)
        }
    }
}
