/*
 * Sends a GET to the new-events count path and hands the parsed NewData to the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APICountNewEvent {

    class Request : APIBase.Request() {
        interface Method {
            @GET
            fun send(@Url url: String): Call<NewData>
        }

        fun send(sender: Requestable, callback: APIClient.Result<NewData>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }
        var url: String = "api/v1.5/cms/count-new-events"
    }
}
