/*
 * Fetches extra detail for one challenge as a BadgeDetailExtraResponse, with the challenge id in
 * the path.
 */
package kr.co.quasanex.youngkangapp.connection.request.challenge

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeDetailExtraResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path

class APIChallengesExtra {

    class Request : APIBase.Request() {

        interface Method {

            @GET("/api/v1.0/action/challenges/{challenge_id}/extra")
            fun send(@Path("challenge_id") id: Long): Call<BadgeDetailExtraResponse>
        }

        /**
         * The id is forwarded unchanged. The Call is created fresh and handed to APIClient.send,
         * which reports the response or error through the callback.
         */
        fun send(sender: Requestable, id: Long, callback: APIClient.Result<BadgeDetailExtraResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id), callback)
        }
    }
}
