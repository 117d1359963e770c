/*
 * Sends a SharedEpubHighlightPostBody to the share-highlight endpoint. send creates Method from
 * APIClient.service() and passes the Call to APIClient.send. The response is typed as a plain
 * String, so no model wraps it on the way to the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

class APIPostSharedEpubHighlight {
    class Request : APIBase.Request() {
        fun send(
            sender: Requestable,
            body: SharedEpubHighlightPostBody,
            callback: APIClient.Result<String>
        ) {
            val method = APIClient.service().create(Method::class.java) as Method
            APIClient.send(sender, method.send(body), callback)
        }

        interface Method {
            /**
             * This path sits under users rather than action, unlike the other highlight posts.
             */
            @POST("api/v1.0/users/share/highlight")
            fun send(@Body body: SharedEpubHighlightPostBody): Call<String>
        }
    }
}
