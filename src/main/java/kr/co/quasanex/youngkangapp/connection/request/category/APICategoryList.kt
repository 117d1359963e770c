/*
 * Fetches categories filtered by content type, view type, parent code and depth from the v1.1
 * categories endpoint. The four public fields are read only when a call is built, so they must be
 * set first. createCall and responseType serve the MultiplexRequest base, while send builds its
 * own call with the same arguments and passes false as the last argument to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.category

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APICategoryList {
    class Request : APIBase.MultiplexRequest<CategoryResponse?>() {
        var type: Common.CategoryViewType? = null
        var parentCode: String? = null
        var depth: Int? = null
        var contentType: Common.MainTabType? = null

        private val call: Call<CategoryResponse?>
            private get() {
                val method = APIClient.service().create(Method::class.java)
                // contentType is sent by its paramName while type goes as the enum itself;
                // Retrofit leaves any null argument out of the query.
                return method.send(contentType?.paramName, type, parentCode, depth)
            }

        public override fun createCall(): Call<CategoryResponse?> {
            return call
        }

        override fun responseType(): Type {
            return object : TypeToken<CategoryResponse?>() {}.type
        }

        fun send(sender: Requestable, callback: APIClient.Result<CategoryResponse?>) {
            val method = APIClient.service().create(Method::class.java)
            // Repeats the call getter's arguments, so a change to the query has to be made in both
            // places.
            APIClient.send(sender, method.send(contentType?.paramName, type, parentCode, depth), callback, false)
        }

        interface Method {
            @GET("api/v1.1/contents/categories")
            fun send(
                @Query("content_type") contentType: String?,
                @Query("type") type: Common.CategoryViewType?,
                @Query("parent_code") parentCode: String?,
                @Query("depth") depth: Int?
            ): Call<CategoryResponse?>
        }
    }
}
