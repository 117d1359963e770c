/*
 * Sends a PATCH that updates user-info fields and push, SMS and email consents, optionally with a
 * dry_run query flag. A caller fills Request.userInfoRequest, may set dryRun or url, then calls
 * send. send builds a Retrofit call from Method and hands it with the callback to APIClient.send,
 * which receives the reply as APIUserInfo.Response.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Query
import retrofit2.http.Url

class APIUpdateUserInfo {
    data class UserInfoRequest(
        var email: String? = null,
        var nickname: String? = null,
        var email_receive_agree: Boolean? = null,
        var sms_receive_agree: Boolean? = null,
        var challenge_push_agree: Boolean? = null,
        var content_push_agree: Boolean? = null,
        var night_time_push_agree: Boolean? = null,
        var service_push_agree: Boolean? = null
    )

    class Request : APIBase.Request() {
        /**
         * Must be assigned before send; reading it while unset throws
         * UninitializedPropertyAccessException.
         */
        lateinit var userInfoRequest: UserInfoRequest
        var dryRun: Boolean? = null
        var url = "api/v1.3/users/user-info"

        interface Method {
            @PATCH
            fun send(@Url url: String, @Body body: UserInfoRequest, @Query("dry_run") dryRun: Boolean?): Call<APIUserInfo.Response>
        }

        fun send(sender: Requestable, callback: APIClient.Result<APIUserInfo.Response>) {
            APIClient.send(
                sender,
                // Builds the service implementation for Method
                APIClient.service().create(Method::class.java).send(url, userInfoRequest, dryRun),
                callback
            )
        }
    }
}
