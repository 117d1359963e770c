/*
 * Fetches one category by code: the caller sets code and depth, then send builds a Retrofit call
 * from APIClient's service and passes it with the callback to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.category

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class APICategory {
    class Request : APIBase.Request() {

        /**
         * Fills the {code} path segment and must be set before send, because Retrofit rejects a
         * null path value; a null depth is simply left out of the query.
         */
        var code: String? = null
        var depth: Int? = null

        fun send(sender: Requestable, callback: APIClient.Result<Category?>) {
            val method = APIClient.service().create(Method::class.java)
            APIClient.send(
                sender,
                method.send(code, depth),
                callback
            )
        }

        interface Method {
            @GET("/api/v1.0/contents/categories/{code}")
            fun send(@Path("code") code: String?, @Query("depth") depth: Int?): Call<Category?>
        }
    }
}
