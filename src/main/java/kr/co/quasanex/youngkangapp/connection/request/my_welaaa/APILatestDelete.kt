/*
 * Deletes latest-activity entries with a DELETE request whose content_id query carries contentIds,
 * and hands the call to APIClient.send with no fourth argument.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Query

class APILatestDelete {
    class Request : APIBase.Request() {
        /**
         * Sent as one content_id value; when null, Retrofit leaves the parameter out of the query.
         */
        var contentIds: String? = null

        fun send(sender: Requestable, callback: APIClient.Result<UserActivityResponse>) {
            val call = APIClient.service().create(Method::class.java).send(contentIds)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @DELETE("api/v1.0/action/activities/latest")
            fun send(@Query("content_id") contentIds: String?): Call<UserActivityResponse>
        }
    }
}
