package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import retrofit2.Call as c_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

/**
 * Bookmarks for the viewer, narrowed to one clip of a book.
 */
class APIGetViewerBookmarks {
    class Request : APIBase.Request() {
        fun send(
            sender: Requestable,
            bookId: String,
            clipCode: String,
            callback: APIClient.Result<List<EpubBookmarkDto>>
        ) = APIClient.send(
            sender,
            APIClient.service().create(Method::class.java).send(bookId, clipCode),
            callback
        )

        interface Method {
            @f_2("api/v1.0/action/viewer/bookmark")
            fun send(
                @t_2("bookId") bookId: String,
                @t_2("clipCode") clipCode: String
            ): c_2<List<EpubBookmarkDto>>
        }
    }
}
