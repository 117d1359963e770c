/*
 * Downloads a zipped caption file for a cid with a one-off OkHttp client. The request goes to the
 * server that APIClient.serverUrl picks for the built url, and the result comes back through an
 * APIClient.Result callback.
 */
package kr.co.quasanex.youngkangapp.connection

import java.io.IOException
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APICaptionDownload {
    class Request : APIBase.Request() {

        var cid: String = ""

        // The group id is the part of the cid before the first "_"
        val groupId: String get() = cid.split("_").firstOrNull() ?: ""

        /**
         * For cid "12_3" the url ends in /media_srt/12/12_3.zip; toHttpUrl in send throws if the
         * result is not a valid url.
         */
        val url: String get() = "https://contents.example/media_srt/$groupId/$cid.zip"

        interface Method {
            @GET
            fun send(@Url url: String): Call<ResponseBody>
        }

        fun send(callback: APIClient.Result<ResponseBody>) {
            val request = okhttp3.Request.Builder().url(APIClient.serverUrl(url.toHttpUrl()))  // the selected server, as APIClient's calls
            val callObject = OkHttpClient().newCall(request.build())
            callObject.enqueue(object: Callback{
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    // Network failures report code 0 with the exception message, or "" when it has
                    // none.
                    callback.onFailure(0, e.message ?: "")
                }

                override fun onResponse(call: okhttp3.Call, response: Response) {
                    // Every HTTP status, errors included, arrives in onSuccess on an OkHttp
                    // thread; the callback receives the body and must close it.
                    callback.onSuccess(response.code, response.body)
                }

            })
        }
    }
}
