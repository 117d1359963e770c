/*
 * Fetches the latest notification as a Banner with a parameterless GET. The path sits under
 * message notifications rather than under challenges, even though the class lives in the challenge
 * package.
 */
package kr.co.quasanex.youngkangapp.connection.request.challenge

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.challenge.Banner

import retrofit2.Call

import retrofit2.http.GET

class APIChallengeLatest {

    class Request : APIBase.Request() {

        interface Method {

            @GET("/api/v1.0/message/notifications/latest")
            fun send(): Call<Banner>
        }

        /**
         * Each call creates a new Retrofit proxy and Call, so repeated sends do not share state.
         */
        fun send(sender: Requestable, callback: APIClient.Result<Banner>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }
    }
}
