/*
 * Fetches the periodic challenges as a BadgeResponse with a parameterless GET. The Call is created
 * per send and handed to APIClient.send along with the sender and callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.challenge

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse

import retrofit2.Call

import retrofit2.http.GET

/**
 * Shares BadgeResponse with APIChallenges, so the same parsing model serves both the periodic and
 * the paged challenge lists.
 */
class APIChallengePeriodic {

    class Request : APIBase.Request() {

        interface Method {

            @GET("/api/v1.0/action/challenges/periodic")
            fun send(): Call<BadgeResponse>
        }

        fun send(sender: Requestable, callback: APIClient.Result<BadgeResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }
    }
}
