/*
 * Registers an account after a social login by posting form fields to the same api/v1.2/signup
 * endpoint that APISignUp uses. Unlike APISignUp, it puts socialType in the "username" field,
 * sends the email under its own "email" key, and includes source. send hands the call to APIClient
 * with true and showError = false, and the reply is read into APISignUp.AuthWithError.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class APISocialSignUp {
    class Request: APIBase.Request() {
        /**
         * Sent as the "username" form field, so the server receives the social type there, not the
         * email.
         */
        var socialType = ""
        var email = ""
        var password = ""
        var grant_type = "password"
        /**
         * Unlike in APISignUp, this value is actually passed to send and goes out as the "source"
         * field.
         */
        var source = "android"
        var name = ""
        var privacy_agree = false
        var terms_of_use_agree = false
        var terms_of_unified_agree = false
        /**
         * Sent under the form key "age_14_agree".
         */
        var ageLimitAgree = false
        var appPushAgree = false
        var emailReceiveAgree = false
        var smsReceiveAgree = false

        fun send(sender: Requestable, callback: APIClient.Result<APISignUp.AuthWithError>) {
            APIClient.send(
                sender,
                APIClient
                    .service(ContentType = "application/x-www-form-urlencoded")
                    .create(Method::class.java)
                    .send(
                        username = socialType,
                        password = password,
                        grant_type = grant_type,
                        source = source,
                        email = email,
                        name = name,
                        privacy_agree = privacy_agree,
                        terms_of_use_agree = terms_of_use_agree,
                        terms_of_unified_agree = terms_of_unified_agree,
                        ageLimitAgree = ageLimitAgree,
                        appPushAgree = appPushAgree,
                        emailReceiveAgree = emailReceiveAgree,
                        smsReceiveAgree = smsReceiveAgree
                    ),
                callback,
                true,
                showError = false
            )
        }

        interface Method {
            /**
             * Shares its path with APISignUp.Method but has a different field set: it adds
             * "source" and "email", and it drops "check_password".
             */
            @FormUrlEncoded
            @POST("api/v1.2/signup")
            fun send(
                @Field("username") username: String,
                @Field("password") password: String,
                @Field("grant_type") grant_type: String,
                @Field("source") source: String,
                @Field("email") email: String,
                @Field("name") name: String,
                @Field("privacy_agree") privacy_agree: Boolean,
                @Field("terms_of_use_agree") terms_of_use_agree: Boolean,
                @Field("terms_of_unified_agree") terms_of_unified_agree: Boolean,
                @Field("age_14_agree") ageLimitAgree: Boolean,
                @Field("app_push_agree") appPushAgree: Boolean,
                @Field("email_receive_agree") emailReceiveAgree: Boolean,
                @Field("sms_receive_agree") smsReceiveAgree: Boolean
            ): Call<APISignUp.AuthWithError>
        }
    }
}
