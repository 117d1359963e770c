/*
 * Registers an email account by posting form-encoded fields to api/v1.2/signup. Callers fill the
 * Request properties, and send passes each one by name into the Retrofit Method, then hands the
 * call to APIClient with the callback, true and showError = false. The reply is read into
 * AuthWithError, a Pref.Auth subtype with an added error field, which APISocialSignUp also uses as
 * its result type.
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

class APISignUp {
    class Request: APIBase.Request() {
        /**
         * Sent under the form key "username", not "email".
         */
        var email = ""
        var password = ""
        var check_password = ""
        var name = ""
        var privacy_agree = false
        var terms_of_use_agree = false
        var terms_of_unified_agree = false
        /**
         * Sent under the form key "age_14_agree"; the other consent flags go out under their
         * snake_case keys, such as "app_push_agree".
         */
        var ageLimitAgree = false
        var appPushAgree = false
        var emailReceiveAgree = false
        var smsReceiveAgree = false
        var source = "android"
        /**
         * Defaults to "password" and is sent unchanged as the grant_type field.
         */
        var grant_type = "password"

        fun send(sender: Requestable, callback: APIClient.Result<AuthWithError>) {
            APIClient.send(
                sender,
                APIClient
                    .service(ContentType = "application/x-www-form-urlencoded")
                    .create(Method::class.java)
                    .send(
                        email = email,
                        password = password,
                        check_password = check_password,
                        name = name,
                        grant_type = grant_type,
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
            @FormUrlEncoded
            @POST("api/v1.2/signup")
            fun send(
                @Field("username") email: String,
                @Field("password") password: String,
                @Field("check_password") check_password: String,
                @Field("name") name: String,
                @Field("grant_type") grant_type: String,
                @Field("privacy_agree") privacy_agree: Boolean,
                @Field("terms_of_use_agree") terms_of_use_agree: Boolean,
                @Field("terms_of_unified_agree") terms_of_unified_agree: Boolean,
                @Field("age_14_agree") ageLimitAgree: Boolean,
                @Field("app_push_agree") appPushAgree: Boolean,
                @Field("email_receive_agree") emailReceiveAgree: Boolean,
                @Field("sms_receive_agree") smsReceiveAgree: Boolean
            ): Call<AuthWithError>
        }
    }

    /**
     * Nested class, so it can be created without an APISignUp outer instance;
     * APISocialSignUp reuses it as its result type.
     */
    class AuthWithError: Pref.Auth() {
        /**
         * Starts as a fresh ResultData, so the field holds an object even before any server data
         * is read into it.
         */
        val error = APIBase.ResultData()
    }
}
