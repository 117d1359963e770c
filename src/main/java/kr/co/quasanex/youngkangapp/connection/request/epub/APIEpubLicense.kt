/*
 * Requests an EPUB license by posting token and hash, and gets back a Response. The Request object
 * passes itself as the body, so the token and hash fields set before send form the payload. The
 * Retrofit service is built from the companion baseURL rather than the no-argument service().
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

class APIEpubLicense {

    class Request: APIBase.Request() {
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
            @POST("api/v1.0/cms/license/epub")
            fun send(@Body request: Request): Call<Response>
        }
    }

    /**
     * license is nullable, so callers must handle a response without one.
     */
    data class Response(
        val license: String?,
    )

    companion object {
        const val baseURL = "https://api-license.service.example/"
    }
}
