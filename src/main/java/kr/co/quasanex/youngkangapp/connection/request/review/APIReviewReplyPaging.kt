/*
 * Loads one page of replies under a review comment. send forwards the comment id and paging
 * options into a GET call, then hands that call to APIClient.send with the sender and the
 * callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class APIReviewReplyPaging {
    class Request: APIBase.Request(){
        interface Method{
            /**
             * limit, order and page become query parameters. Retrofit omits a query parameter
             * whose value is null, so filters is sent only when a value is given.
             */
            @GET("api/v1.1/action/comments/{comment_id}/replies")
            fun send(
                @Path("comment_id") id: Long,
                @Query("limit") limit: Int,
                @Query("order") order: Common.ReviewOrderType,
                @Query("page") page: Int,
                @Query( "filters" ) filters: String?
            ): Call<ReviewResponse>
        }


        /**
         * filters has a default value, but sender and callback after it do not. A caller that
         * skips filters must therefore name them, for example send(5L, 20, order, 1, sender = s,
         * callback = cb).
         */
        fun send(id: Long, limit: Int, order: Common.ReviewOrderType, page: Int, filters: String? = null, sender: Requestable, callback: APIClient.Result<ReviewResponse>){
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id, limit, order, page, filters), callback)
        }
    }
}
