/*
 * Fetches a content's reading summary. send builds the GET call from Method with the content id in
 * the path, then passes it to APIClient.send along with the lifecycle owner and the receiver.
 */
package kr.co.quasanex.youngkangapp.connection.request.detail

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path

class APIReadingSummary {

    /**
     * 콘텐츠 읽기 기록 요약 API
     */
    class Request : APIBase.Request() {
        fun send(cid: Long, lifecycle: Requestable, receiver: APIClient.Result<ReadingSummaryResponse>) {
            APIClient.send(lifecycle, APIClient.service().create(Method::class.java).send(cid), receiver)
        }

        interface Method {
            /**
             * Unlike the history request, this takes no page or limit parameters.
             */
            @GET("api/v1.0/play/contents/{content_id}/reading-summary")
            fun send(@Path("content_id") contentId: Long): Call<ReadingSummaryResponse>
        }
    }
}
