/*
 * Posts viewer highlights wrapped in a ViewUserContentsBody. send creates Method, builds the Call
 * from the body alone and hands it to APIClient.send. No query parameters are sent, and because
 * the callback is typed to Unit, no response model reaches it.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kotlin.Unit
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.model.epub.ViewUserContentsBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

class APIPostViewerHighlight {
    class Request : APIBase.Request() {
        fun send(
            sender: Requestable,
            body: ViewUserContentsBody<EpubHighlightDto>,
            callback: APIClient.Result<Unit>
        ) {
            val method = APIClient.service().create(Method::class.java) as Method
            // Unlike the record requests, this call puts no bookId, clipCode or order in the URL,
            // so any such values have to travel inside the body.
            APIClient.send(sender, method.send(body), callback)
        }

        /**
         * The response is read as the imported kotlin.Unit type.
         */
        interface Method {
            /**
             * The path is relative and ends in highlight, while the bookmark variant uses the same
             * prefix.
             */
            @POST("api/v1.0/action/viewer/highlight")
            fun send(@Body body: ViewUserContentsBody<EpubHighlightDto>): Call<Unit>
        }
    }
}
