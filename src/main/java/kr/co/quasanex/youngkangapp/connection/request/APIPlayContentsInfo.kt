/*
 * Requests content information for one content code with a GET on a path built from contentCode,
 * and delivers the reply as PlayInfoData.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * (음성앱)콘텐츠 정보 조회
 */

class APIPlayContentsInfo {
    class Request : APIBase.Request() {
        // 전달인자
        // 콘텐츠코드
        var contentCode = ""

        /**
         * Rebuilt from contentCode on each read, so contentCode must be set before send; an empty
         * code gives a path ending in a slash.
         */
        val url: String
            get() = "api/v1.3/play/contents-info/" + contentCode

        /**
         * showLoading defaults to false and is forwarded unchanged as the fourth argument of
         * APIClient.send.
         */
        fun send(sender: Requestable, callback: APIClient.Result<PlayInfoData>, showLoading: Boolean = false) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url),
                callback,
                showLoading
            )
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<PlayInfoData>
        }
    }
}
