/*
 * Fetches one video series by code: assigning code builds the relative URL, and send issues it as
 * a GET through APIClient without a loading indicator.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APISeries {

    class Request : APIBase.Request() {

        /**
         * Assigning code rebuilds url; for example code "abc" gives
         * "api/v1.0/contents/video-series/abc", with code inserted unencoded.
         */
        var code : String = ""
            set(value) {
                field = value
                setUrl()
            }

        var url : String = ""

        interface Method {
            @GET
            fun send(
                @Url url: String
            ): Call<SeriesData>
        }

        fun send(sender: Requestable, callback: APIClient.Result<SeriesData>) {
            val method = APIClient.service().create(Method::class.java)
            // The loading flag is always false for this request.
            APIClient.send(sender, method.send(url), callback, false)
        }

        private fun setUrl() {
            url =
                "api/v1.0/contents/video-series/$code"
        }

    }
}
