/*
 * Sends a username and password to api/v1.0/sns-email-check as form fields, together with fixed
 * grant_type, source and scope values. The call goes through APIClient with showError = false, and
 * unlike the sign-up requests it passes no positional true. The reply is read into SnsEmailData,
 * which carries an email, a name and a validation flag.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class APISnsEmailCheck {
    class Request: APIBase.Request() {
        var username = ""
        var password = ""

        fun send(sender: Requestable, callback: APIClient.Result<SnsEmailData>) {
            APIClient.send(
                sender,
                APIClient
                    .service(ContentType = "application/x-www-form-urlencoded")
                    .create(Method::class.java)
                    .send(
                        username = username,
                        password = password,
                        grant_type = "password",
                        source = "android",
                        scope = "profile"
                    ),
                callback,
                showError = false
            )
        }

        interface Method {
            @FormUrlEncoded
            @POST("api/v1.0/sns-email-check")
            fun send(
                @Field("username") username: String,
                @Field("password") password: String,
                @Field("grant_type") grant_type: String,
                @Field("source") source: String,
                @Field("scope") scope: String
            ): Call<SnsEmailData>
        }
    }

    inner class SnsEmailData {
        /**
         * email and name can only be written from inside the class; outside code just reads them.
         */
        var email: String? = null
            private set
        var name: String? = null
            private set
        /**
         * Nullable but starts as false, so it stays false unless a value is read in.
         */
        val email_validation: Boolean? = false
    }
}
