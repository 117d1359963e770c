/*
 * Adds a content item to zzim by POSTing the platform body to a URL built from the item's id. The
 * showLoading flag is passed through to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APILorsaVioZzimAdd {
    class Request : APIBase.Request() {
        // Request
        // need dynamic update because of args
        var url: String = ""
        var showLoading = false
        /**
         * The setter rebuilds url, so url stays empty while id still holds its default of -1.
         */
        var id: Int = -1
            set(value){
            field = value
            setUrl()
        }
        /**
         * Built once for each Request from the android constant and sent as the request body.
         */
        val platform: Common.Platform = Common.Platform(Common.PlatformOS.android.platformOS)
        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url, platform),
                callback,
                showLoading
            )
        }

        // private function
        private fun setUrl() {
            // For id 42 this gives api/v1.0/action/zzim/42, the same path that
            // APILorsaVioZzimDelete builds.
            url = "api/v1.0/action/zzim/$id"
        }

        // Api Method
        internal interface Method {
            @POST
            fun send(@Url url: String,
                     @Body platform: Common.Platform): Call<Response>
        }
    }

    // ResponseData
    data class Response(
        var code: String,
        var is_zzim: Boolean,
    )

}
