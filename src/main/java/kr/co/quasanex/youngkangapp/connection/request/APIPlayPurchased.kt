/*
 * Fetches the purchased list for one content type. Assigning type builds the GET path from its
 * paramName. send delivers an ArrayList of Response, and each Response forwards afterParse with
 * the response headers to its ContentData.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.AfterParseable
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * (음성앱)구매 리스트 조회
 */
class APIPlayPurchased {
    class Request : APIBase.Request() {
        // 전달인자
        var url: String = ""
        /**
         * The setter runs only on assignment, not for the initial audiobook value, so url stays
         * empty until type is assigned; assigning audiobook explicitly gives
         * api/v1.0/play/purchased/ plus its paramName.
         */
        var type = Common.ContentType.audiobook
            set(value) {
                field = value
                url = "api/v1.0/play/purchased/${type.paramName}"
            }

        /**
         * Sends whatever url currently holds, so type must be assigned first.
         */
        fun send(sender: Requestable, callback: APIClient.Result<ArrayList<Response>>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<ArrayList<Response>>
        }
    }

    class Response : AfterParseable {
        var type: String = ""
        //  구매일시
        var purchased_at: String = ""
        //  만기일
        var expire_at: String = ""
        // contentdata
        var data: ContentData? = null

        override fun afterParse(headers: Headers) {
            // Nothing happens when data is null; otherwise ContentData receives the same headers.
            data?.afterParse(headers)
        }
    }
}
