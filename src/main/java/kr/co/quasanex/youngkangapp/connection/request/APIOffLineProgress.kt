package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory
import retrofit2.Call as c_2
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import retrofit2.http.Url as y_2

/**
 * Uploads play progress recorded on the device while it was offline.
 */
class APIOffLineProgress {

    class Request: APIBase.Request() {
        val url = "api/v1.0/play/progress/offline"

        fun send(sender: Requestable, body: OffLineClipListProgressBody, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url , body),
                callback)
        }

        interface Method {
            @o_2
            fun send(@y_2 url: String, @a_2 body: OffLineClipListProgressBody): c_2<Response>
        }
    }

    /**
     * This holds the locally stored play-history entries. An empty list is still posted.
     */
    data class OffLineClipListProgressBody(val clip_list : List<LocalClipPlayHistory> = emptyList())

    /**
     * The default is false, so a response missing the field reads as a failure.
     */
    data class Response(val success: Boolean = false)

}
