/*
 * Lists the saved bookmarks of one book as EpubRecordResponse wrappers around EpubBookmarkDto. The
 * caller supplies bookId, order and the callback to send, which fills the three query parameters
 * and forwards the Call to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIGetBookmarks {
    class Request : APIBase.Request() {
        /**
         * clipCode is always sent as an empty string, so the query carries the parameter with no
         * value. order is passed through unchanged, with no checks.
         */
        fun send(
            sender: Requestable,
            bookId: String,
            order: String,
            callback: APIClient.Result<List<EpubRecordResponse<EpubBookmarkDto>>>
        ) = APIClient.send(
            sender, APIClient.service().create(Method::class.java).send(
                bookId = bookId,
                clipCode = "",
                order = order,
            ), callback
        )

        interface Method {
            @GET("api/v1.0/action/record/bookmark")
            fun send(
                @Query("bookId") bookId: String,
                @Query("clipCode") clipCode: String,
                @Query("order") order: String,
            ): Call<List<EpubRecordResponse<EpubBookmarkDto>>>
        }
    }
}
