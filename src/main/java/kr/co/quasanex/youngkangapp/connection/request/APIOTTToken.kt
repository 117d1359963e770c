/*
 * Requests an OTT token by POSTing form fields to oauth/ott/token and parses the reply into
 * Pref.Auth. Unlike APIOAuthToken, it uses the default service, leaves showLoading to the default
 * of APIClient.send, and sends no name field.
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

class APIOTTToken {
    class Request : APIBase.Request() {
        var grant_type: String = "password"
        var scope: String = "profile"
        /**
         * Every field has a non-empty default except password, which stays empty until the caller
         * assigns it.
         */
        var username: String = "ott"
        var password: String = ""
        var source: String = "app-source.example"

        fun send(sender: Requestable, callback: APIClient.Result<Pref.Auth>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(grant_type, scope, password, username, source),
                callback
            )
        }

        internal interface Method {
            @FormUrlEncoded
            @POST("oauth/ott/token")
            fun send(@Field("grant_type") grant_type: String,
                     @Field("scope") scope: String,
                     @Field("password") password: String,
                     @Field("username") username: String,
                     @Field("source") source: String
            ): Call<Pref.Auth>
        }
    }
}
