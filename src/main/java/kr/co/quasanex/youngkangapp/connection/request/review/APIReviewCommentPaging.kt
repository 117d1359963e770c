/*
 * Requests one page of the reviews on a content item; apart from the content_id path it matches
 * the clip paging request, taking page size, sort order, page number and optional filters.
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

class APIReviewCommentPaging {
    class Request : APIBase.Request() {
        /**
         * A null filters value is dropped from the query by Retrofit, so callers may leave it out.
         */
        fun send(id: Long, limit: Int, order: Common.ReviewOrderType, page: Int, filters: String? = null, sender: Requestable, callback: APIClient.Result<ReviewResponse>) {
            val method = APIClient.service().create(Method::class.java)
            // Positional call: the argument order must stay aligned with Method.send.
            val call = method.send(id, limit, order, page, filters)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @GET("api/v1.1/action/contents/{content_id}/comments")  // 컨텐츠 후기 조회
            fun send(
                @Path("content_id") id: Long,
                @Query("limit") limit: Int,
                @Query("order") type: Common.ReviewOrderType,
                @Query("page") page: Int,
                @Query("filters") filters: String?
            ): Call<ReviewResponse>
        }
    }
}
