/*
 * Fetches playback data for one clip, either asynchronously through APIClient.send or
 * synchronously with sendSync, both on the same GET path built from clipId.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * (음성앱)플레이재생데이터
 */
class APIPlayData {
    class Request : APIBase.Request() {
        // 전달인자
        // 콘텐츠코드
        var clipId = ""

        val url: String
            get() = "api/v1.2/play/play-data/" + clipId

        fun send(sender: Requestable, callback: APIClient.Result<PlayClipData>, showLoading: Boolean = false) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback, showLoading)
        }


        fun sendSync(): PlayClipData? {
            return try {
                // execute() blocks the calling thread until the reply arrives.
                val res = APIClient.service().create(Method::class.java).send(url).execute()
                // body() is null for a non-2xx status, so the caller gets null both for HTTP
                // errors and for thrown exceptions.
                res.body()
            } catch (e: Exception) {
                // Any exception, including a network failure, is reported to the caller only as
                // null.
                null
            }
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<PlayClipData>
        }
    }
}
