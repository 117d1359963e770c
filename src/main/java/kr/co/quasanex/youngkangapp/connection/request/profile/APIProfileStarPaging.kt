/*
 * Fetches one page of a user's stars as a StarResponse. Request.send builds the GET from the
 * Retrofit interface Method and passes it to APIClient.send with the sender and callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.profile.model.StarResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class APIProfileStarPaging {
    class Request : APIBase.Request() {
        fun send(id: Int, limit: Int, order: Common.OrderType, page: Int, sender: Requestable, callback: APIClient.Result<StarResponse>) {
            // showLoading is true only when page equals 1, so page 1 passes true and page 4 passes
            // false.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id, limit, order, page),
                    callback, showLoading = page == 1)
        }

        interface Method {
            @GET("/api/v1.2/action/profiles/{user_id}/stars")
            fun send(@Path("user_id") id: Int,
                     @Query("limit") limit: Int,
                     @Query("order") type: Common.OrderType,
                     @Query("page") page: Int): Call<StarResponse>
        }
    }
}
