/*
 * Fetches the kids category list. The call getter builds a fresh Retrofit call on each access.
 * createCall and responseType hand that call and its Gson list type to the
 * APIBase.MultiplexRequest overrides, while send passes the call straight to APIClient.send with
 * false as the last argument.
 */
package kr.co.quasanex.youngkangapp.connection.request.category

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.http.GET

class APICategoryKidsList {
    class Request : APIBase.MultiplexRequest<List<Category?>?>() {
        private val call: Call<List<Category?>?>
            get() {
                val method = APIClient.service().create(Method::class.java)
                return method.send()
            }

        public override fun createCall(): Call<List<Category?>?> {
            return call
        }

        override fun responseType(): Type {
            // An anonymous TypeToken subclass keeps the generic List<Category?> type that erasure
            // would otherwise drop.
            return object : TypeToken<List<Category?>?>() {}.type
        }

        fun send(sender: Requestable, callback: APIClient.Result<List<Category?>?>) {
            APIClient.send(sender, call, callback, false)
        }

        interface Method {
            @GET("/api/v1.0/contents/kids/categories")
            fun send(): Call<List<Category?>?>
        }
    }
}
