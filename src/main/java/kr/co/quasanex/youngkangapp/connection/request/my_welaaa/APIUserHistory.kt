package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserHistory

import retrofit2.Call as c_2

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

class APIUserHistory {

    class Request : APIBase.Request() {

        /**
         * Read once when the request is created; toInt() throws if the stored user id is not
         * numeric.
         */
        val userId = Pref.welaaaUserId.toInt()

        fun send(sender: Requestable, callback: APIClient.Result<UserHistory>) {
            // The path is filled with userId, and the parsed UserHistory or the failure is passed
            // to callback.
            APIClient.send(
                sender,
                (APIClient.service().create(Method::class.java) as Method).send(userId),
                callback
            )
        }

        interface Method {
            @f_2("/api/v1.0/action/profiles/{user_id}/histories/stats")
            fun send(@s_2("user_id") userId: Int?): c_2<UserHistory>
        }
    }
}
