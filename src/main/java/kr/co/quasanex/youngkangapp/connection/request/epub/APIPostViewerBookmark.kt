/*
 * Posts viewer bookmarks wrapped in a ViewUserContentsBody. send creates Method, builds the Call
 * from the body alone and hands it to APIClient.send. No query parameters are sent, and because
 * the callback is typed to Unit, no response model reaches it.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kotlin.Unit
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.ViewUserContentsBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

class APIPostViewerBookmark {
    class Request : APIBase.Request() {
        fun send(
            sender: Requestable,
            body: ViewUserContentsBody<EpubBookmarkDto>,
            callback: APIClient.Result<Unit>
        ) {
            val method = APIClient.service().create(Method::class.java) as Method
            // Unlike the record requests, this call puts no bookId, clipCode or order in the URL,
            // so any such values have to travel inside the body.
            APIClient.send(sender, method.send(body), callback)
        }

        /**
         * The response is typed as the imported kotlin.Unit, not Kotlin's Unit.
         */
        interface Method {
            /**
             * The path is relative and ends in bookmark, while the highlight variant uses the same
             * prefix.
             */
            @POST("api/v1.0/action/viewer/bookmark")
            fun send(@Body body: ViewUserContentsBody<EpubBookmarkDto>): Call<Unit>
        }
    }
}
