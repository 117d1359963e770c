/*
 * Fetches highlights for the viewer, filtered by bookId and clipCode, as a plain list of
 * EpubHighlightDto. Unlike the highlight list request, it takes no filter or order and passes the
 * caller's clipCode instead of an empty one.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIGetViewerHighlights {
    class Request : APIBase.Request() {
        /**
         * Both ids are Strings passed by position, so their order must match Method.send.
         */
        fun send(
            sender: Requestable,
            bookId: String,
            clipCode: String,
            callback: APIClient.Result<List<EpubHighlightDto>>
        ) = APIClient.send(
            sender,
            APIClient.service().create(Method::class.java).send(bookId, clipCode),
            callback
        )

        interface Method {
            @GET("api/v1.0/action/viewer/highlight")
            fun send(
                @Query("bookId") bookId: String,
                @Query("clipCode") clipCode: String
            ): Call<List<EpubHighlightDto>>
        }
    }
}
