/*
 * Fetches display titles with a GET to a fixed relative URL that asks for the app device. It
 * passes the decoded TitleData to the callback through APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APIPlatformDisplayTitles {
    class Request : APIBase.Request() {
        var url = "api/v1.1/platform/display-titles?device=app"

        fun send(sender: Requestable, callback: APIClient.Result<TitleData>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url),
                callback,
                showError = false
            )
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<TitleData>
        }
    }
}
