/*
 * Posts a highlight record for one book clip, following the same shape as the bookmark record
 * request plus a filter query. send creates Method, maps bookId, clipCode, order and filter to
 * query parameters and the UserContentsBody to the body, and forwards the Call to APIClient.send.
 * The callback gets an EpubRecordResponse of EpubHighlightDto.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.model.epub.UserContentsBody
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

class APIPostHighlights {
    class Request : APIBase.Request() {
        fun send(
            sender: Requestable,
            bookId: String,
            clipCode: String,
            order: String,
            filter: String,
            body: UserContentsBody<EpubHighlightDto>,
            callback: APIClient.Result<EpubRecordResponse<EpubHighlightDto>>
        ) {
            val method = APIClient.service().create(Method::class.java) as Method
            // The four String query values are passed by position, so swapping order and filter
            // would still compile but would send each value under the other's name.
            APIClient.send(sender, method.send(bookId, clipCode, order, filter, body), callback)
        }

        interface Method {
            /**
             * The path shares its prefix with the bookmark record request and differs only in the
             * last segment.
             */
            @POST("api/v1.0/action/record/highlight")
            fun send(
                @Query("bookId") bookId: String,
                @Query("clipCode") clipCode: String,
                @Query("order") order: String,
                @Query("filter") filter: String,
                @Body body: UserContentsBody<EpubHighlightDto>
            ): Call<EpubRecordResponse<EpubHighlightDto>>
        }
    }
}
