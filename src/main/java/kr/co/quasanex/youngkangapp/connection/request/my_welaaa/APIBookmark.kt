/*
 * Fetches one page of ebook stats for the stored member through Retrofit: send builds a call from
 * the three fields and hands it to APIClient.send, passing true as its fourth argument only for
 * page 1. Set page and order before calling send, since the call reads them only at that point.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class APIBookmark {
    class Request : APIBase.Request() {
        /**
         * Read from Pref when the Request is constructed, not when send runs.
         */
        var memberId: Int = Pref.welaaaUserId.toInt()
        var page = 1
        var order: String? = null

        fun send(sender: Requestable, callback: APIClient.Result<UserActivityResponse>) {
            val call = APIClient.service().create(Method::class.java).send(memberId, page, order)
            APIClient.send(sender, call, callback, page == 1)
        }

        interface Method {
            @GET("/api/v1.0/action/profiles/{member_id}/ebook-stats")
            fun send(@Path("member_id") memberId:Int?, @Query("page") page: Int?, @Query("order") order:String?): Call<UserActivityResponse>
        }
    }
}
