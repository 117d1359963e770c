/*
 * Requests curated content for an id and content type, either directly through send or as a
 * multiplexed request through the createCall and responseType overrides. The mutable id and
 * contentType fields are read only when a Call is built. They must therefore be set before send or
 * createCall, and a later change affects only Calls built afterwards.
 */
package kr.co.quasanex.youngkangapp.connection.request.curation

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse

import com.google.gson.reflect.TypeToken

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APICuration {

    class Request : APIBase.MultiplexRequest<CurationResponse>() {

        interface Method {

            @GET("/api/v1.0/contents/curations")
            fun send(@Query("id") id:Int, @Query("content_type") contentType:String): Call<CurationResponse>
        }

        /**
         * Defaults to null, which getCall turns into -1.
         */
        var id: Int? = null
        /**
         * Sent by its name; when null, an empty content_type is sent.
         */
        var contentType: Common.ContentType? = null

        private fun getCall(): Call<CurationResponse> {

            // Unset values are sent as -1 and an empty content type
            return APIClient.service().create(Method::class.java).send(id?.toInt() ?: -1, contentType?.name ?: "")
        }

        /**
         * Delegates to getCall so the multiplexed path and send use identical parameters.
         */
        override fun createCall(): Call<CurationResponse> {
            return getCall()
        }

        override fun responseType(): Type {
            // An anonymous TypeToken subclass captures CurationResponse as a runtime Type.
            return object : TypeToken<CurationResponse>() {}.type
        }

        fun send(sender: Requestable, callback: APIClient.Result<CurationResponse>) {
            // Passes a fourth argument of true to APIClient.send, as APITheme does and as the
            // challenge requests do not.
            APIClient.send(sender, getCall(), callback, true)
        }
    }
}
