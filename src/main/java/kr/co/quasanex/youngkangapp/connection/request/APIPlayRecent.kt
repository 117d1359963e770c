/*
 * Builds and sends a paged GET for recently played items of one content type. Each assignment to
 * limit, type or page rebuilds url through setUrl, and every send path hands that url to a
 * Retrofit Method created from APIClient.service().
 */
package kr.co.quasanex.youngkangapp.connection.request

import android.util.Log

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIPlayRecent {
    class Request : APIBase.Request() {
        var limit: Int = 20
            set(value) {
                field = value//보여질 리스트의 개수
                setUrl()
            }

        var type: Common.ContentType = Common.ContentType.audiobook
            set(value) {
                field = value//오디오북과 샘머리중에 선택
                setUrl()
            }

        var page: Int = 1
            set(value) {
                field = value//보여줄 리스트의 페이지
                setUrl()
            }

        /**
         * Stays empty until limit, type or page is assigned, because property initializers set the
         * backing field without running the custom setters.
         */
        var url = ""


        /**
         * Sends and hands a successful answer to [onSuccess]; on a failure the client shows its
         * message.
         */
        fun send(sender: Requestable, onSuccess: (ArrayList<RecentData>) -> Unit) {
            send(sender, object : APIClient.Result<ArrayList<RecentData>> {
                override fun onSuccess(code: Int, data: ArrayList<RecentData>?) {
                    // A success with null data is dropped, so onSuccess only ever receives a
                    // non-null list.
                    data?.let(onSuccess)
                }

                override fun onFailure(code: Int, message: String): Boolean = false
            })
        }

        fun send(sender: Requestable, callback: APIClient.Result<ArrayList<RecentData>>) {
            APIClient.send(
                sender, APIClient.service()
                    .create(Method::class.java)
                    .send(url),
                callback
            )
        }

        /**
         * Builds the same GET on url as the callback overload of send.
         */
        fun sendLorsaVio(
            sender: Requestable,
            callback: APIClient.Result<ArrayList<RecentData>>
        ) {
            APIClient.send(
                sender, APIClient.service()
                    .create(Method::class.java)
                    .send(url),
                callback
            )
        }

        private fun setUrl() {
            val typeStr = type.paramName
            // With page 2 and limit 20 this gives
            // api/v1.0/play/recent/<type.paramName>?page=2&limit=20, read from the fields at the
            // moment of the call, so the latest assignment wins.
            url = "api/v1.0/play/recent/${typeStr}?page=$page" + "&limit=$limit"
            Log.d("urltest", url)

        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<ArrayList<RecentData>>
        }
    }


}
