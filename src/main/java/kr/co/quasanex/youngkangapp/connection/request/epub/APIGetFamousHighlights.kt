/*
 * Fetches popular highlights for a book and clip as a list of EpubHighlightDto. send passes the
 * caller's bookId and clipCode and forwards the Call to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIGetFamousHighlights {
    class Request : APIBase.Request() {
        /**
         * Because type is declared first with a default of 1, send names bookId and clipCode to
         * skip over it. As a result, the request from send always carries type=1.
         */
        fun send(sender: Requestable, bookId: String, clipCode: String, callback: APIClient.Result<List<EpubHighlightDto>>) =
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(bookId = bookId, clipCode = clipCode), callback)

        interface Method {
            @GET("api/v1.0/action/viewer/famous/highlight")
            fun send(
                @Query("type") `type`: Int = 1,
                @Query("clipCode") clipCode: String,
                @Query("bookId") bookId: String
            ): Call<List<EpubHighlightDto>>
        }
    }
}
