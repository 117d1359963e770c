/*
 * Fetches the periodic update dates per content, as a MonthResponse. The call property builds a
 * fresh Retrofit call on each read, shared by send and by createCall for the MultiplexRequest
 * base, which also gets the Gson type from responseType.
 */
package kr.co.quasanex.youngkangapp.connection.request.main

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse

import com.google.gson.reflect.TypeToken

import retrofit2.Call

import retrofit2.http.GET

class APIMainContentsMonths {

    /**
     * 컨텐츠별 정기 업데이트 날짜 조회
     */
    class Request : APIBase.MultiplexRequest<MonthResponse>() {

        private val call: Call<MonthResponse>
            get() = APIClient.service().create(Method::class.java).send()

        override fun createCall(): Call<MonthResponse> = call

        /**
         * An anonymous TypeToken subclass captures the full type for Gson at runtime.
         */
        override fun responseType(): Type = object : TypeToken<MonthResponse>() {}.type

        fun send(sender: Requestable, callback: APIClient.Result<MonthResponse>) {
            APIClient.send(sender = sender, call = call, callback = callback)
        }

        interface Method {
            @GET("/api/v1.0/contents/main/contents/contents-of-months")
            fun send(): Call<MonthResponse>
        }
    }
}
