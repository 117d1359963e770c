/*
 * Fetches the fixed curation list for one main tab. contentType and type must be set before
 * sending, and they become the path segment and the type query. The same kind of Call can be built
 * through createCall for APIBase.MultiplexRequest or sent directly with send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.lang.reflect.Type
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * E-Book 큐레이션 홈
 */
class APIFixedCurations {
    class Request : APIBase.MultiplexRequest<CurationResponse>() {
        var contentType: Common.MainTabType = Common.MainTabType.EBOOK
        var type: Common.FixedCurationType = Common.FixedCurationType.HIGHLIGHT

        private fun getCall(): Call<CurationResponse> {
            // Both values are lowercased, so FixedCurationType.HIGHLIGHT becomes type=highlight.
            // The tab contributes its paramName, not its enum name.
            val call = APIClient.service().create(Method::class.java).send(contentType.paramName.lowercase(), type.name.lowercase())
            return call
        }

        /**
         * getCall builds a new Call on each call, because a Retrofit Call can be executed only
         * once.
         */
        override fun createCall(): Call<CurationResponse> = getCall()

        /**
         * The anonymous TypeToken subclass keeps the generic CurationResponse type available at
         * runtime.
         */
        override fun responseType(): Type = object: TypeToken<CurationResponse>(){}.type

        fun send(sender: Requestable, callback: APIClient.Result<CurationResponse>) {
            APIClient.send(sender, getCall(), callback)
        }

        interface Method {
            @GET("api/v1.0/contents/main/{content_type}/curations/fixed")
            fun send(@Path("content_type") contentType: String, @Query("type") type: String): Call<CurationResponse>
        }
    }
}
