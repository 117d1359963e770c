/*
 * Fetches one page of a content's reading history. Request.send builds a Retrofit call from the
 * Method interface and hands it, with the lifecycle and receiver, to APIClient.send, which
 * delivers a ReadingHistoryResponse.
 */
package kr.co.quasanex.youngkangapp.connection.request.detail

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class APIReadingHistory {

    /**
     * 콘텐츠 읽기 기록 조회 API Request
     */
    class Request : APIBase.Request() {
        fun send(cid: Long, page: Int, lifecycle: Requestable, receiver: APIClient.Result<ReadingHistoryResponse>) {
            // The page size is fixed at 100, so callers choose only the content id and the page
            // number.
            APIClient.send(lifecycle, APIClient.service().create(Method::class.java).send(cid, page, 100), receiver)
        }

        interface Method {
            @GET("api/v1.0/play/contents/{content_id}/reading-history")
            fun send(
                @Path("content_id") contentId: Long,
                @Query("page") page: Int,
                @Query("limit") limit: Int
            ): Call<ReadingHistoryResponse>
        }
    }
}
