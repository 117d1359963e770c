/*
 * Fetches the latest platform version information with a GET on a fixed relative path and maps the
 * reply into VersionData, whose update flags and store URL can be read but not changed from
 * outside.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * (음성앱)플랫폼 버전체크
 */
class APIPlatformVersion {
    class Request : APIBase.Request() {
        // 전달인자
        var url = "api/v1.0/platform/version"

        fun send(sender: Requestable, callback: APIClient.Result<VersionData>) {
            // checkVersion = false is passed explicitly here, while the other request classes in
            // this package call APIClient.send without that argument.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback, checkVersion = false)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<VersionData>
        }
    }

    // [음성성]가장 최신 플랫폼버전에 대한 정보
    inner class VersionData {
        val description: String = ""
        /// 추천/강제 업데이트 여부
        var is_force_update = false
            /**
             * The private setters let outside code read these two flags but not assign them.
             */
            private set
        var is_recommend_update = false
            private set

        /// 스토어 URL
        val store_url: String = ""
    }

}
