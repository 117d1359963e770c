package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call as c_2
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import retrofit2.http.Url as y_2

class APIOffLineContents {

    /**
     * Every field of this Request is sent to the server, so the path is kept in the Method's
     * argument rather than in the body.
     */
    class Request: APIBase.Request() {
        val url = "api/v1.0/play/contents"

        fun send(sender: Requestable, body: OffLineContentBody, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url , body),
                callback)
        }

        interface Method {
            @o_2
            fun send(@y_2 url: String, @a_2 body: OffLineContentBody): c_2<Response>
        }
    }

    /**
     * The list of content codes goes out as-is. An empty list is still sent, and the server
     * decides what it returns.
     */
    data class OffLineContentBody(val content_code_list : List<String> = emptyList())

    data class Response(
        val content_list : List<APIOffLineClips.OffLineContentResponse>? = emptyList())

}
