package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call as c_2
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

/**
 * Asks a separate license service for an epub license.
 */
class APIEpubLicense {

    class Request: APIBase.Request() {
        /**
         * Token and hash stay null until the caller sets them before send.
         */
        var token: String? = null
        var hash: String? = null

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            return APIClient.send(
                sender,
                APIClient.service(baseURL).create(Method::class.java).send(this),
                callback
            )
        }

        interface Method {
            /**
             * The whole Request object is the body, so any property added to it is handed to the
             * serializer too.
             */
            @o_2("api/v1.0/cms/license/epub")
            fun send(@a_2 request: Request): c_2<Response>
        }
    }

    /**
     * The license may be null, so callers must handle a response without one.
     */
    data class Response(
        val license: String?,
    )

    companion object {
        const val baseURL = "https://api-license.service.example/"
    }
}
