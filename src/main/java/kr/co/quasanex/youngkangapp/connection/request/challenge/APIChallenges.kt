package kr.co.quasanex.youngkangapp.connection.request.challenge

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Fetches the challenge list from the v1.1 endpoint, one page per cursor, as a BadgeResponse.
 */
class APIChallenges {

    class Request : APIBase.Request() {

        interface Method {

            @GET("/api/v1.1/action/challenges")
            fun send(@Query("cursor") cursor: String):Call<BadgeResponse>
        }

        /**
         * The cursor is non-null here, unlike in APIChallengeHistory, so the caller must pass a
         * value itself, such as an empty string for the first page.
         */
        fun send(sender:Requestable, cursor: String, callback: APIClient.Result<BadgeResponse>){

            APIClient.send(sender, APIClient.service().create(Method::class.java).send(cursor), callback)
        }
    }
}
