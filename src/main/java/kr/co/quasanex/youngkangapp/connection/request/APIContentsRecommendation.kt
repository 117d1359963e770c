/*
 * Wraps the contents recommendation POST as a MultiplexRequest. It can be sent alone through send,
 * or it can hand its call, body JSON and response type to the multiplex handling in APIBase. Both
 * paths build the Retrofit call from the same requestBody, so fill requestBody before using
 * either.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.lang.reflect.Type
import java.util.ArrayList

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.gson
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

class APIContentsRecommendation {
    class Request : APIBase.MultiplexRequest<RecommendData>() {
        interface Method {
            @POST("api/v1.5/contents/recommendation")
            fun send(@Body request: RequestRecommendation): Call<RecommendData>
        }

        /**
         * Defaults are evaluated each time an instance is constructed; user_id is the stored user
         * id converted with toInt.
         */
        data class RequestRecommendation (
            var user_id: Int = Pref.welaaaUserId.toInt(),
            var ref_item_id: Int = 0,
            var ref_item_type: String = "",
            var recom_item_types: List<String> = ArrayList(),
            var is_series: Boolean = false
        )

        var requestBody: RequestRecommendation = RequestRecommendation()

        /**
         * Serializes requestBody with the shared gson instance, which keeps the JSON text in step
         * with what Retrofit posts.
         */
        override fun requestBodyTypeToString(): String {
            return gson.toJson(this.requestBody)
        }

        override fun responseType(): Type {
            // An anonymous TypeToken subclass keeps the RecommendData type available at runtime
            // for Gson.
            return object : TypeToken<RecommendData>() {}.type
        }

        override fun createCall(): Call<RecommendData> {
            return getCall()
        }

        /**
         * Creates a new Retrofit call on each invocation, so createCall and send never share one
         * call object.
         */
        private fun getCall(): Call<RecommendData> {
            return APIClient.service().create(Method::class.java).send(requestBody)
        }

        fun send(sender: Requestable, callback: APIClient.Result<RecommendData>) {
            APIClient.send(sender, getCall(), callback)
        }
    }
}
