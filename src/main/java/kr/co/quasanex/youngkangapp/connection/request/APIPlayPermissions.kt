/*
 * Looks up the play permission for one content item: Request builds a GET path from contentId.
 * PlayPermissionData receives the product type, the purchase and expiry times, whether play is
 * allowed, the prices and the rental length.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * [음성앱]권한정보
 */

class APIPlayPermissions {
    //  플레이 권한정보
    class PlayPermissionData {
        // 상품유형
        var type: String? = ""
        // 구매일시
        var purchased_at: String? = ""
        // 만기일시
        var expire_at: String? = ""
        //  구매권유무
        var can_play: Boolean? = false
        //  사용자결제금액
        var user_price: Int? = 0
        //  기본금액
        var orig_price: Int? = 0
        //  애플판매금액
        var ios_price: String? = ""
        //  대여일수
        var rental_period: Int? = 0
    }

    class Request : APIBase.Request() {
        // 전달인자
        var contentId = ""
        var showLoading = false

        /**
         * Built from contentId on each read, e.g. contentId "42" gives
         * api/v1.0/play/permissions/42.
         */
        val url: String
            get() = "api/v1.0/play/permissions/" + contentId

        /**
         * Unlike APIPlayAvailable, there is no argument check here, so an empty contentId is still
         * sent.
         */
        fun send(sender: Requestable, callback: APIClient.Result<PlayPermissionData>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<PlayPermissionData>
        }
    }
}
