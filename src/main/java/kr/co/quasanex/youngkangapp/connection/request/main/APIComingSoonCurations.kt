/*
 * Fetches the coming-soon daily curations for one content type. The caller sets contentType, then
 * either calls send or lets the MultiplexRequest base use createCall and responseType; both paths
 * read the call property, which builds a new call on every access.
 */
package kr.co.quasanex.youngkangapp.connection.request.main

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

/**
 * 컨텐츠 타입별 커밍 순 데일리 큐레이션 조회
 */
class APIComingSoonCurations {

    class Request : APIBase.MultiplexRequest<CurationResponse>() {
        var contentType: Common.ContentType? = null

        /**
         * A null contentType falls back to the path segment audiobook; otherwise the enum name is
         * lowercased.
         */
        private val call: Call<CurationResponse>
            get() = APIClient.service().create(Method::class.java).send(contentType?.name?.lowercase() ?: "audiobook")

        override fun createCall() = call

        override fun responseType(): Type = object : TypeToken<CurationResponse>() {}.type

        fun send(sender: Requestable, callback: APIClient.Result<CurationResponse>) {
            APIClient.send(sender = sender, call = call, callback = callback)
        }

        interface Method {
            /**
             * The leading slash makes Retrofit resolve this path from the host root rather than
             * under the base URL's path.
             */
            @GET("/api/v1.1/contents/main/{contentType}/coming-soon-curations")
            fun send(@Path("contentType") contentType: String): Call<CurationResponse>
        }
    }
}
