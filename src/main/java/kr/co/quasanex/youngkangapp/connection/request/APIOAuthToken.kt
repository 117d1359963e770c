/*
 * Requests an OAuth token by POSTing form-encoded credentials and client fields to oauth/token,
 * and parses the reply into Pref.Auth. Callers set username, password and name on a Request and
 * then call send. send passes showLoading = true and asks APIClient for a service created with a
 * form content type.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class APIOAuthToken {
    class Request : APIBase.Request() {
        var username: String = ""
        var password: String = ""
        var scope: String = "profile"
        var grant_type: String = "password"
        var name: String = ""
        var source: String = "android"

        fun send(sender: Requestable, callback: APIClient.Result<Pref.Auth>) {
            APIClient.send(
                sender,
                APIClient.service(ContentType = "application/x-www-form-urlencoded").create(Method::class.java).send(grant_type, scope, password, username, source, name),
                callback,
                showLoading = true
            )
        }

        internal interface Method {
            @FormUrlEncoded
            @POST("oauth/token")
            fun send(@Field("grant_type") grant_type: String,
                     @Field("scope") scope: String,
                     @Field("password") password: String,
                     @Field("username") username: String,
                     @Field("source") source: String,
                     @Field("name") name: String
            ): Call<Pref.Auth>
        }
    }
}
