/*
 * Fetches one page of purchased content for the stored member, optionally filtered by
 * contentTypes; send builds the Retrofit call from the fields and passes true to APIClient.send
 * for page 1 only.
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

class APIPurchase {
    class Request : APIBase.Request() {
        /**
         * A val read from Pref at construction, so unlike the bookmark request it can't be
         * replaced on an instance.
         */
        val memberId: Int = Pref.welaaaUserId.toInt()
        var page = 1
        var contentTypes: String? = null

        fun send(sender: Requestable, callback: APIClient.Result<UserActivityResponse>) {
            // Argument order follows Method.send: member id, content types, then page.
            val call = APIClient.service().create(Method::class.java).send(memberId, contentTypes, page)
            APIClient.send(sender, call, callback, page == 1)
        }

        interface Method {
            @GET("/api/v1.0/action/profiles/{member_id}/purchased")
            fun send(@Path("member_id") memberId:Int?,
                     @Query("content_types") contentTypes: String?,
                     @Query("page") page: Int): Call<UserActivityResponse>
        }
    }
}
