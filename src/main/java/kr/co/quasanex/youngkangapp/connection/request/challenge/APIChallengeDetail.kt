/*
 * Fetches a single challenge as a Badge by issuing a GET to the v1.1 challenge endpoint, with the
 * id placed in the path.
 */
package kr.co.quasanex.youngkangapp.connection.request.challenge

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path

class APIChallengeDetail {

    class Request : APIBase.Request() {

        interface Method {

            @GET("/api/v1.1/action/challenges/{challenge_id}")
            fun send(@Path("challenge_id") id: Long): Call<Badge>
        }

        /**
         * Builds a fresh Retrofit proxy and Call on every invocation, and APIClient.send delivers
         * the Badge or failure to the callback.
         */
        fun send(sender: Requestable, id: Long, callback: APIClient.Result<Badge>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id), callback)
        }
    }
}
