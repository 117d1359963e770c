package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.POST

class APIInvite {
    // 초대코드 데이터
    data class InviteData(
        val code: String?,
        val has_history: String?,
        val message_body: String?,    // 메세지 본문
        val message_body_kakao: String?,    // 카카오톡 공유인 경우 메세지 본문
        val message_title: String?,    // 메세지 제목
        val message_title_kakao: String?,    // 카카오톡 공유인 경우 메세지 제목
        val result: String?,
        val short_link: String?,    // link 단축 주소
        val long_link: String?, // link 긴 주소
        val image_url: String?,
    )

    class Request : APIBase.Request() {
        interface Method {
            /**
             * The path starts with a slash, so it is resolved from the root of the service's base
             * address rather than appended to any path that base carries.
             */
            @POST("/api/v1.0/membership/invite")
            fun send(): Call<InviteData>
        }

        /**
         * Takes no parameters; the returned code, titles and links all come from the server, with
         * separate Kakao variants of the message title and body.
         */
        fun send(sender: Requestable, callback: APIClient.Result<InviteData>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }
    }
}
