/*
 * Fetches the record counts for one book as an EpubRecordCountDto with a GET whose only query
 * parameter is bookId. send takes the book id as an argument, builds the Retrofit Method proxy and
 * forwards the resulting Call and callback to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubRecordCountDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIGetRecordCount {
    class Request : APIBase.Request() {
        fun send(
            sender: Requestable,
            bookId: String,
            callback: APIClient.Result<EpubRecordCountDto>
        ) = APIClient.send(
            sender,
            APIClient.service().create(Method::class.java).send(bookId),
            callback
        )

        interface Method {
            @GET("api/v1.0/action/record/count")
            fun send(
                @Query("bookId") bookId: String
            ): Call<EpubRecordCountDto>
        }
    }
}
