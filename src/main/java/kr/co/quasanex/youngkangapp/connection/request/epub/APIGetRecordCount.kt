package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubRecordCountDto
import retrofit2.Call as c_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

/**
 * Gets the record counts for one book.
 */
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
            // Only bookId is sent; unlike the record lists, there is no clipCode parameter.
            @f_2("api/v1.0/action/record/count")
            fun send(
                @t_2("bookId") bookId: String
            ): c_2<EpubRecordCountDto>
        }
    }
}
