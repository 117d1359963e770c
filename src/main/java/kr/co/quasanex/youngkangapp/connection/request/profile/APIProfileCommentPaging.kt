/*
 * Fetches one page of a user's comments as a ReviewResponse. Request.send builds the GET from the
 * Retrofit interface Method and passes it to APIClient.send with the sender and callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class APIProfileCommentPaging {
    class Request : APIBase.Request() {
        fun send(id: Int, limit: Int, order: Common.OrderType, page: Int, sender: Requestable, callback: APIClient.Result<ReviewResponse>) {
            // showLoading is true only for the first page, so page 1 passes true and page 2 passes
            // false.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id, limit, order, page), callback, showLoading = page == 1)
        }

        interface Method {
            /**
             * With no leading slash, Retrofit resolves this path against the base URL's own path
             * rather than the host root.
             */
            @GET("api/v1.2/action/profiles/{user_id}/comments")
            fun send(@Path("user_id") id: Int,
                     @Query("limit") limit: Int,
                     @Query("order") type: Common.OrderType,
                     @Query("page") page: Int): Call<ReviewResponse>
        }
    }
}
