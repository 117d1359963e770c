/*
 * Downloads raw bytes from an absolute URL with a fresh OkHttp client, bypassing APIClient's
 * service, and reports through APIClient.Result. The callbacks run on OkHttp's worker thread, not
 * the main thread.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

import java.io.IOException

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient

import retrofit2.http.GET
import retrofit2.http.Url

class APIBinDownload {
    class Request(private val url:String ) : APIBase.Request() {
        fun send(callback: APIClient.Result<ResponseBody>) {
            val request = okhttp3.Request.Builder().url(url).build()
            val call = OkHttpClient().newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Network failures report code 0 and the exception message, or empty text when
                    // there is none.
                    callback.onFailure(0, e.message ?: "")
                }

                override fun onResponse(call: Call, response: Response) {
                    // Every HTTP response, error statuses included, goes to onSuccess with its
                    // code; the body is passed on unclosed, so the callback owns it.
                    callback.onSuccess(response.code, response.body)
                }
            })
        }

        interface Method {
            @GET
            fun send(@Url url: String): retrofit2.Call<ResponseBody>
        }
    }
}
