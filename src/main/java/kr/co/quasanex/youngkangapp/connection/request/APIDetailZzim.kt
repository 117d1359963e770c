/*
 * Fetches the zzim state of one item by id. Assigning id rebuilds url through its setter, and send
 * issues a GET on that url that returns a code and an is_zzim flag.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIDetailZzim {
    class Request : APIBase.Request() {

        /**
         * Set id before send, since url is built only here; for example, id = 42 gives
         * api/v1.0/action/zzim/42.
         */
        var id : Int = -1
            set(value) {
                field = value
                setUrl()
            }

        var url = ""

        private fun setUrl() {
            url = "api/v1.0/action/zzim/" + id
        }

        internal interface Method {
            @GET
            fun send(@Url url: String?): Call<Response>
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }
    }

data class Response (
        var code: String,

        var is_zzim: Boolean
)
}
