/*
 * Fetches a random highlight for the main screen. The call getter makes a new Retrofit call on
 * every read, so send and createCall never share one call object; responseType hands the
 * MultiplexRequest base the HighlightResponse type.
 */
package kr.co.quasanex.youngkangapp.connection.request.main

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.main.model.HighlightResponse

import com.google.gson.reflect.TypeToken

import retrofit2.Call

import retrofit2.http.GET

class APIMainHighlight {

    /**
     * 하이라이트 무작위 조회
     */
    class Request : APIBase.MultiplexRequest<HighlightResponse>() {

        private val call: Call<HighlightResponse>
            get() = APIClient.service().create(Method::class.java).send()

        override fun createCall() = call

        override fun responseType(): Type = object : TypeToken<HighlightResponse>() {}.type

        fun send(sender: Requestable, callback: APIClient.Result<HighlightResponse>) {
            APIClient.send(sender = sender, call = call, callback = callback)
        }

        interface Method {
            /**
             * No leading slash, so Retrofit appends this path to the base URL's path.
             */
            @GET("api/v1.0/contents/highlight/main/random")
            fun send(): Call<HighlightResponse>
        }
    }
}
