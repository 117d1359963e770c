/*
 * Fetches the popular tags as a list of KeywordItem, either directly through send or through the
 * MultiplexRequest base via createCall and responseType; each read of call builds a new Retrofit
 * call.
 */
package kr.co.quasanex.youngkangapp.connection.request.main

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.main.model.KeywordItem

import com.google.gson.reflect.TypeToken

import retrofit2.Call

import retrofit2.http.GET

/**
 * 인기태그 조회
 */
class APIMainKeywords {

    class Request : APIBase.MultiplexRequest<List<KeywordItem>>() {

        private val call: Call<List<KeywordItem>>
            get() = APIClient.service().create(Method::class.java).send()

        override fun createCall() = call

        /**
         * The TypeToken keeps the List element type, which type erasure would otherwise drop, so
         * the parser can build KeywordItem entries.
         */
        override fun responseType(): Type = object : TypeToken<List<KeywordItem>>() {}.type

        fun send(sender: Requestable, callback: APIClient.Result<List<KeywordItem>>) {
            APIClient.send(sender = sender, call = call, callback = callback)
        }

        interface Method {
            @GET("api/v2.0/contents/main/keywords")
            fun send(): Call<List<KeywordItem>>
        }
    }
}
