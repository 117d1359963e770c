package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call as c_2

import retrofit2.http.Body as a_2
import retrofit2.http.PATCH as n
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2

class APIUpdateUserInfo {
    /**
     * Every field is nullable and defaults to null, so callers set only the ones they need.
     */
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
         * Must be assigned before send is called, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var userInfoRequest: UserInfoRequest
        /**
         * Stays null unless set; it is passed to Method.send under the name "dry_run".
         */
        var dryRun: Boolean? = null
        /**
         * This is a var, and send reads it at call time, so callers can point the same request at
         * another path.
         */
        var url = "api/v1.3/users/user-info"

        interface Method {
            @n
            fun send(@y_2 url: String, @a_2 body: UserInfoRequest, @t_2("dry_run") dryRun: Boolean?): c_2<APIUserInfo.Response>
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
