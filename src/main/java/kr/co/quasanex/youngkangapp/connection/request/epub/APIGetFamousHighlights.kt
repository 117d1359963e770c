package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import retrofit2.Call as c_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

/**
 * Fetches the highlights many readers share, for one clip of a book.
 */
class APIGetFamousHighlights {
    class Request : APIBase.Request() {
        fun send(sender: Requestable, bookId: String, clipCode: String, callback: APIClient.Result<List<EpubHighlightDto>>) =
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(bookId = bookId, clipCode = clipCode), callback)

        interface Method {
            @f_2("api/v1.0/action/viewer/famous/highlight")
            fun send(
                @t_2("type") `type`: Int = 1,
                @t_2("clipCode") clipCode: String,
                @t_2("bookId") bookId: String
            ): c_2<List<EpubHighlightDto>>
        }
    }
}
