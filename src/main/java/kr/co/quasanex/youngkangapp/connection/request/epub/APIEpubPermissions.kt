/*
 * Fetches the viewer permissions for one content code as EpubPermissionData. Callers set code, and
 * optionally showLoading, then call send. It is the only request among these that passes a fourth
 * argument, showLoading, through to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APIEpubPermissions {
    class Request: APIBase.Request() {
        var code: String = ""
        var showLoading: Boolean = true

        val url
            get() = "api/v1.1/play/contents/permissions/$code"

        fun send(sender: Requestable, callback: APIClient.Result<EpubPermissionData>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback, showLoading)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<EpubPermissionData>
        }
    }
}
