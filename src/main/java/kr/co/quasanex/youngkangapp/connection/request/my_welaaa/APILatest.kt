/*
 * Requests one page of latest activities with profile, service type, sort, paging and read-status
 * filters, and keeps the two profile values in an enum. Callers set the fields on a Request and
 * then call send, which turns them into query parameters and passes the call to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APILatest {
    enum class ProfileType {
        HOME,
        LORSAVIO;
    }

    class Request : APIBase.Request() {
        /**
         * The server expects the lowercase enum name, e.g. "lorsavio" or "home".
         */
        var profile: String = ProfileType.LORSAVIO.name.lowercase()
        /**
         * A null here, like a null sort, is left out of the query by Retrofit.
         */
        var contentServiceType: String? = null
        var sort: String? = null
        var page = 1
        var limit = 30
        /**
         * Sent through its paramName, not its enum name; defaults to ALL.
         */
        var statusType = Common.CompletelyReadType.ALL

        fun send(sender: Requestable, callback: APIClient.Result<UserActivityResponse>) {
            // A new Retrofit proxy for Method is created on every send.
            val call = APIClient.service().create(Method::class.java).send(profile, contentServiceType, sort, page, limit, statusType.paramName)
            // The flag is true only for page 1 of the lorsavio profile, so home loads and later
            // pages pass false.
            APIClient.send(sender, call, callback, page == 1 && profile == ProfileType.LORSAVIO.name.lowercase())
        }

        interface Method {
            @GET("/api/v1.0/action/activities/latest")
            fun send(@Query("profile") profile: String?,
                     @Query("content_service_type") contentServiceType: String?,
                     @Query("sort") sort: String?,
                     @Query("page") page: Int?,
                     @Query("limit") limit:Int?,
                     @Query("status_type") statusType: String?
            ): Call<UserActivityResponse>
        }
    }
}
