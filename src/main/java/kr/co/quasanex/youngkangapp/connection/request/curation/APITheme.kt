/*
 * Fetches theme recommendations for an id. The response is parsed into CurationResponse, the same
 * model APICuration uses.
 */
package kr.co.quasanex.youngkangapp.connection.request.curation

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APITheme {

    class Request : APIBase.Request() {
        interface Method {

            @GET("/api/v1.0/contents/themes/recommendations")
            fun send(@Query("id") id: Int): Call<CurationResponse>
        }

        /**
         * Must be assigned before send to request a specific id, since it is read only when the
         * Call is built.
         */
        var id: Int? = null


        /**
         * A fresh Call is built per send, and true is passed as the fourth argument to
         * APIClient.send.
         */
        fun send(sender: Requestable, callback: APIClient.Result<CurationResponse>) {
            // An unset id is sent as -1
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id ?: -1), callback, true)
        }
    }
}
