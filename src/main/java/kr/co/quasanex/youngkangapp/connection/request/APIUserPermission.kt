/*
 * Asks the server about a permission for one function through a GET with a function query
 * parameter, and returns an ErrorDataResponse. A caller sets function on a Request and then calls
 * send. The Retrofit proxy is built fresh on each send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ErrorDataResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class APIUserPermission {
    class Request : APIBase.Request() {
        interface Method {
            @GET
            fun send(@Url url: String, @Query("function") function: String) : Call<ErrorDataResponse>
        }

        val url: String = "api/v1.0/users/permission"
        /**
         * Defaults to an empty string. Calling send before setting it sends function= with no
         * value.
         */
        var function: String = ""

        fun send(sender: Requestable, callback: APIClient.Result<ErrorDataResponse>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url, function),
                callback
            )
        }
    }
}
