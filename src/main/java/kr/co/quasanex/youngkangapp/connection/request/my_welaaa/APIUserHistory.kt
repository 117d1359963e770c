/*
 * Requests the current user's history stats with a Retrofit GET. Request captures the user id when
 * it is built, and send creates a Method proxy from APIClient.service() and hands the resulting
 * Call and callback to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserHistory

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path

class APIUserHistory {

    class Request : APIBase.Request() {

        /**
         * Read once at construction, so a Request built before the stored id changes still sends
         * the old id.
         */
        val userId = Pref.welaaaUserId.toInt()

        fun send(sender: Requestable, callback: APIClient.Result<UserHistory>) {
            APIClient.send(
                sender,
                (APIClient.service().create(Method::class.java) as Method).send(userId),
                callback
            )
        }

        interface Method {
            @GET("/api/v1.0/action/profiles/{user_id}/histories/stats")
            fun send(@Path("user_id") userId: Int?): Call<UserHistory>
        }
    }
}
