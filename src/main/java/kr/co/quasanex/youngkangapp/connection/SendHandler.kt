package kr.co.quasanex.youngkangapp.connection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a Retrofit answer on to its callback, for a step that runs later (app/webview DeferredCall
 * kinds 5 and 6): the response or the failure reaches the callback as Retrofit would give it.
 */
object SendHandler {
    fun <T> invokeOnResponse(callback: Callback<T>, call: Call<T>, response: Response<T>) =
        callback.onResponse(call, response)

    fun <T> invokeOnFailure(callback: Callback<T>, call: Call<T>, t: Throwable) =
        callback.onFailure(call, t)
}
