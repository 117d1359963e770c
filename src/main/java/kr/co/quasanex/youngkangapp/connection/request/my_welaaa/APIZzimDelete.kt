/*
 * Removes a zzim entry with a DELETE request carrying contentId as the content_id query value,
 * then hands the call to APIClient.send with no fourth argument.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Query

class APIZzimDelete {
    class Request : APIBase.Request() {
        /**
         * Set before send; a null id is omitted from the query by Retrofit, so the request goes
         * out without content_id.
         */
        var contentId: String? = null

        fun send(sender: Requestable, callback: APIClient.Result<UserActivityResponse>) {
            val call = APIClient.service().create(Method::class.java).send(contentId)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @DELETE("api/v1.2/action/zzims")
            fun send(@Query("content_id") contentId: String?): Call<UserActivityResponse>
        }
    }
}
