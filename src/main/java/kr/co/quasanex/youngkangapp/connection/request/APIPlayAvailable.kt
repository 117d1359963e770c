/*
 * Asks the server whether a clip can be played, using a GET path built from clipId, and returns a
 * Response with the play flags, a reason and the devices currently playing.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * (음성앱)반 재생 가능여부 조회
 */
class APIPlayAvailable {
    class Request : APIBase.Request() {
        // 전달인자
        val url: String
            get() = "api/v1.0/play/play-available/" + clipId
        /**
         * The url getter appends clipId on every read, e.g. "abc" gives
         * api/v1.0/play/play-available/abc.
         */
        var clipId = ""
        fun send(sender: Requestable, callback: APIClient.Result<Response> ) {
            // 전달인자 검사
            if(clipId == null || clipId.isEmpty())
                // With an empty clipId the method returns without sending anything, so the
                // callback is never invoked.
                return

            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<Response>
        }
    }

    class Response{
        var can_play = false
        val is_available: Boolean = true
        val reason : String = ""
        /**
         * Starts as null, so callers must check it before use.
         */
        var playing_devices : ArrayList<PlayingDeviceData>? = null
    }
}
