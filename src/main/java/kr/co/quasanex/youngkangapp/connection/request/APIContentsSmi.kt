/*
 * Fetches the timed memo entries of one clip with a GET to a path built from clipId. The entries
 * come back as a list of Response items, each pairing a time with an optional memo.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APIContentsSmi {
    class Request : APIBase.Request() {
        interface Method {
            @GET
            fun send(@Url url: String): Call<ArrayList<Response>>
        }

        /**
         * Computed on every read, so clipId must be set before send; an empty clipId leaves the
         * path ending in a slash.
         */
        val url: String
            get() = "api/v1.0/contents/contents-smi/$clipId"

        fun send(sender: Requestable, callback: APIClient.Result<ArrayList<Response>>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }

        var clipId: String = ""
    }

    class Response {
        var time: Double = 0.0
        var memo: String? = null
    }
}
