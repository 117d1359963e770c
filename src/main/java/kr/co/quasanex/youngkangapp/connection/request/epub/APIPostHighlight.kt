/*
 * Posts a single highlight. send creates Method, sends the EpubHighlightDto as the request body
 * and passes the Call to APIClient.send, and the callback gets an EpubHighlightDto back.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

class APIPostHighlight {
    class Request : APIBase.Request() {
        fun send(
            sender: Requestable,
            body: EpubHighlightDto,
            callback: APIClient.Result<EpubHighlightDto>
        ) {
            val method = APIClient.service().create(Method::class.java) as Method
            // There are no query parameters here, so everything the endpoint receives travels in
            // the body.
            APIClient.send(sender, method.send(body), callback)
        }

        interface Method {
            @POST("api/v1.0/action/activity/highlight")
            fun send(@Body body: EpubHighlightDto): Call<EpubHighlightDto>
        }
    }
}
