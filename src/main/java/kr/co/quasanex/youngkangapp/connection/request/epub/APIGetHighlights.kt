/*
 * Lists a book's saved highlights as EpubRecordResponse wrappers around EpubHighlightDto. It
 * mirrors the bookmark list request but adds a filter query parameter. send maps filter, bookId
 * and order from its arguments onto the query and forwards the Call to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIGetHighlights {
    class Request : APIBase.Request() {
        /**
         * clipCode is hard-wired to an empty string, so the server receives clipCode with no
         * value. filter and order are passed through without checks.
         */
        fun send(
            sender: Requestable,
            filter: String,
            bookId: String,
            order: String,
            callback: APIClient.Result<List<EpubRecordResponse<EpubHighlightDto>>>
        ) = APIClient.send(
            sender, APIClient.service().create(Method::class.java).send(
                filter = filter,
                bookId = bookId,
                clipCode = "",
                order = order,
            ), callback
        )

        interface Method {
            @GET("api/v1.0/action/record/highlight")
            fun send(
                @Query("filter") filter: String,
                @Query("bookId") bookId: String,
                @Query("clipCode") clipCode: String,
                @Query("order") order: String
            ): Call<List<EpubRecordResponse<EpubHighlightDto>>>
        }
    }
}
