/*
 * Loads the challenge main screen's banner data, either directly through send or as a multiplexed
 * request. For multiplexing, it overrides createCall to supply a Call and responseType to supply
 * the Gson type used to parse the response. Both paths build their Call through getCall, so they
 * hit the same endpoint.
 */
package kr.co.quasanex.youngkangapp.connection.request.challenge

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeBannerResponse

import com.google.gson.reflect.TypeToken

import retrofit2.Call

import retrofit2.http.GET

class APIChallengeMain {

    class Request : APIBase.MultiplexRequest<ChallengeBannerResponse>() {

        interface Method {

            @GET("/api/v1.0/action/challenges/main")
            fun send(): Call<ChallengeBannerResponse>
        }

        /**
         * Returns a new Call each time, because a Retrofit Call can be executed only once. Sharing
         * one instance between send and createCall would fail on the second use.
         */
        private fun getCall(): Call<ChallengeBannerResponse> {
            return APIClient.service().create(Method::class.java).send()
        }

        override fun createCall(): Call<ChallengeBannerResponse> {
            return getCall()
        }

        override fun responseType(): Type {
            // The anonymous TypeToken subclass keeps the generic type at runtime, producing the
            // Type for ChallengeBannerResponse.
            return object : TypeToken<ChallengeBannerResponse>() {}.type
        }

        fun send(sender: Requestable, callback: APIClient.Result<ChallengeBannerResponse>) {
            APIClient.send(sender, getCall(), callback)
        }
    }
}
