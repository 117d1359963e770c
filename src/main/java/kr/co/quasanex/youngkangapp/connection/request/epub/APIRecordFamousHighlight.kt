/*
 * Fetches a list of EpubHighlightDto for one book clip with a GET. send creates Method, passes
 * clipCode, bookId and order as query parameters, and gives the Call to APIClient.send, whose
 * callback receives the list.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIRecordFamousHighlight {

    class Request : APIBase.Request() {
        fun send(
            sender: Requestable,
            bookId: String,
            clipCode: String,
            order: String,
            callback: APIClient.Result<List<EpubHighlightDto>>
        ) {
            val method = APIClient.service().create(Method::class.java) as Method
            // The outer send takes bookId before clipCode, but Method.send takes clipCode first,
            // so the arguments are reordered here. For bookId "B" and clipCode "C", Method
            // receives ("C", "B", order) and sends clipCode=C and bookId=B.
            APIClient.send(sender, method.send(clipCode, bookId, order), callback)
        }

        interface Method {
            @GET("api/v1.0/action/record/famous/highlight")
            fun send(
                @Query("clipCode") clipCode: String,
                @Query("bookId") bookId: String,
                @Query("order") order: String
            ): Call<List<EpubHighlightDto>>
        }
    }
}
