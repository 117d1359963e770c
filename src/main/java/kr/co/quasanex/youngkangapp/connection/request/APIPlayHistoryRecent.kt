/*
 * Loads the most recently played content with a GET on a fixed path and delivers a Response that
 * holds only its content_code.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 라이브러리 최근 재생 반 정보 불러오기
 */
class APIPlayHistoryRecent {
    class Request : APIBase.Request() {
        // 전달인자

        val url: String
            get() = "api/v1.0/play/recent"

        /**
         * Takes no arguments, so the request carries nothing beyond the fixed path.
         */
        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<Response>
        }
    }

    // 최근재생클립
    class Response {
        // content_code
        val content_code: String = ""
    }
}
