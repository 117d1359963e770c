/*
 * Fetches a ChallengeBannerResponse from the my-welaaa challenge endpoint with a parameterless
 * GET. The same response type is returned by APIChallengeMain, so callers can handle both with one
 * model.
 */
package kr.co.quasanex.youngkangapp.connection.request.challenge

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeBannerResponse

import retrofit2.Call

import retrofit2.http.GET

class APIChallengeLorsaVio {

    class Request : APIBase.Request() {

        interface Method {

            @GET("/api/v1.0/action/challenges/my-welaaa")
            fun send(): Call<ChallengeBannerResponse>
        }

        /**
         * Creates the Call on demand and passes it, with the sender and callback, to
         * APIClient.send.
         */
        fun send(sender: Requestable, callback: APIClient.Result<ChallengeBannerResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(),
                    callback)
        }
    }

}
