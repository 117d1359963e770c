package kr.co.quasanex.youngkangapp.connection

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import com.google.gson.Gson
import java.io.IOException
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Builds the Retrofit services of the request classes and sends their calls: every call is
 * tracked by its sender (so the sender can cancel it), shows the shared loading indicator while it
 * runs, and reports to a [Result] on the main thread.
 *
 * The server is the app's server setting, Common.selectedServer (which starts as the custom
 * address saved in Pref.customServerApiUrl, when there is one): with a server other than
 * production selected, every request, including those of request classes with a fixed host of
 * their own, goes to that server's scheme, host and port.
 */
object APIClient {

    /**
     * The answer of one call. onSuccess gets the HTTP status and the parsed body. onFailure gets
     * the HTTP status (0 when the server was not reached) and the server's message; returning
     * false leaves the failure to APIClient, which shows the message when the call asked for it.
     * A call its sender cancelled gets neither (its screen is gone): onCancel, where a callback that
     * hides a loading indicator shown before the call puts only that right.
     */
    interface Result<in T> {
        fun onSuccess(code: Int, data: T?)
        fun onFailure(code: Int, message: String): Boolean
        fun onCancel() {}
    }

    /** Body type of calls whose answer carries nothing the caller reads. */
    class Empty

    /** Requests that failed because the server could not be reached, kept for a retry. */
    val failRequestObjectList = ArrayList<RequestObject<*>>()

    private class Options(
        val retryCount: Int,
        val showError: Boolean,
        val checkInspection: Boolean,
        val checkVersion: Boolean
    )

    private val failOptions = HashMap<RequestObject<*>, Options>()

    private val mainHandler = Handler(Looper.getMainLooper())

    // Every service shares its connection pool and threads.
    private val baseClient = OkHttpClient()

    private var loadingCount = 0
    private var loadingDialog: Dialog? = null
    private var offlineDialog: Dialog? = null

    /** The API base address of the selected server, always ending in "/". */
    val apiUrl: String
        get() {
            val url = Common.selectedServer.apiUrl
            return if (url.endsWith("/")) url else "$url/"
        }

    /**
     * Points [url] at the selected server when it is not production: scheme, host and port are
     * replaced, the path and query are kept. On production the url is returned unchanged.
     */
    fun serverUrl(url: HttpUrl): HttpUrl {
        if (Common.selectedServer === Common.servers.first()) return url
        val server = Common.selectedServer.apiUrl.toHttpUrlOrNull() ?: return url
        return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }

    /**
     * The Retrofit service for [baseUrl]. [authToken] goes out as the Authorization header (none
     * when empty); [ContentType] is the Content-Type of calls whose body does not set its own.
     */
    fun service(
        baseUrl: String = apiUrl,
        authToken: String? = APIBase.token,
        ContentType: String = "application/json"
    ): Retrofit {
        val client = baseClient.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request()
                val builder = request.newBuilder().url(serverUrl(request.url))
                if (!authToken.isNullOrEmpty()) {
                    builder.header("Authorization", "${APIBase.token_type} $authToken")
                }
                if (request.body == null) {
                    builder.header("Content-Type", ContentType)
                }
                builder.header("X-App-Version", app.util.AppUtil.versionName)
                chain.proceed(builder.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(serverUrl(baseUrl.toHttpUrl()))
            .client(client)
            .addConverterFactory(APIConverterFactory.create())
            // Answers are handed over on the main thread, where the callbacks touch views.
            .callbackExecutor { mainHandler.post(it) }
            .build()
    }

    /**
     * Sends [call] for [sender] and reports to [callback].
     *
     * showLoading shows the shared loading indicator while the call runs. retryCount > 0 sends a
     * call that could not reach the server once more before it counts as failed. showError shows
     * the server's message when the callback leaves a failure unhandled. checkInspection and
     * checkVersion make a 503 (maintenance) or 426 (app version no longer served) answer show its
     * message and close the screen; the inspection and version requests themselves turn them off.
     */
    fun <T> send(
        sender: Requestable?,
        call: Call<T>?,
        callback: Result<T>?,
        showLoading: Boolean = true,
        retryCount: Int = 1,
        showError: Boolean = true,
        checkInspection: Boolean = true,
        checkVersion: Boolean = true
    ) {
        if (call == null) return
        val requestObject = RequestObject<T>()
        requestObject.sender = sender
        @Suppress("UNCHECKED_CAST")
        requestObject.call = call as Call<T?>
        requestObject.callback = callback
        requestObject.showLoading = showLoading
        sendRequestObject(requestObject, Options(retryCount, showError, checkInspection, checkVersion))
    }

    private fun <T> sendRequestObject(requestObject: RequestObject<T>, options: Options) {
        val call = requestObject.call ?: return
        requestObject.sender?.addRequestObject(requestObject)
        if (requestObject.showLoading) showLoading()

        call.enqueue(object : Callback<T?> {
            override fun onResponse(call: Call<T?>, response: Response<T?>) {
                if (requestObject.showLoading) hideLoading()
                removeSentRequestObject(requestObject)

                if (response.isSuccessful) {
                    val body = response.body()
                    (body as? AfterParseable)?.afterParse(response.headers())
                    // A body with the common result block can still report an error.
                    if (body is APIBase.Response && !body.isSuccessful()) {
                        failure(requestObject, options, response.code(), body.getErrorMessage() ?: "")
                        return
                    }
                    requestObject.callback?.onSuccess(response.code(), body)
                } else {
                    failure(requestObject, options, response.code(), errorMessage(response))
                }
            }

            override fun onFailure(call: Call<T?>, t: Throwable) {
                if (requestObject.showLoading) hideLoading()
                removeSentRequestObject(requestObject)
                if (call.isCanceled) return requestObject.callback?.onCancel() ?: Unit

                if (t is IOException) {
                    // A call that could not reach the server is sent once more, then kept for a
                    // retry from the offline dialog.
                    if (options.retryCount > 0 && requestObject.retryCount == 0) {
                        requestObject.retryCall()
                        sendRequestObject(requestObject, options)
                        return
                    }
                    val handled = requestObject.callback?.onFailure(0, t.message ?: "") ?: false
                    if (!handled && options.showError) {
                        failRequestObjectList.add(requestObject)
                        failOptions[requestObject] = options
                        ActivityManager.shared.currentActivity?.let { showOfflineDialog(it) }
                    }
                    return
                }
                failure(requestObject, options, 0, t.message ?: "")
            }
        })
    }

    /**
     * The message of an error answer: the result block of APIBase.Response; a JSON answer of
     * another shape whole (callers read ErrorData's code and msg from it); else the HTTP message.
     */
    private fun errorMessage(response: Response<*>): String {
        val text = try {
            response.errorBody()?.string()
        } catch (e: IOException) {
            null
        }
        if (!text.isNullOrEmpty()) {
            try {
                val result = Gson().fromJson(text, APIBase.Response::class.java)?.result
                val message = result?.message
                if (!message.isNullOrEmpty()) return message
                if (result == null) return text
            } catch (e: Exception) {
            }
        }
        return response.message()
    }

    private fun <T> failure(requestObject: RequestObject<T>, options: Options, code: Int, message: String) {
        // 503 is the server's maintenance answer and 426 its answer to an app version it no
        // longer serves: either way the app cannot go on, so the message closes it.
        if ((code == 503 && options.checkInspection) || (code == 426 && options.checkVersion)) {
            val activity = ActivityManager.shared.currentActivity
            if (activity != null && message.isNotEmpty()) {
                showFinishDialog(activity, message)
                return
            }
        }
        deliverFailure(requestObject, options, code, message)
    }

    private fun <T> deliverFailure(requestObject: RequestObject<T>, options: Options, code: Int, message: String) {
        val handled = requestObject.callback?.onFailure(code, message) ?: false
        if (!handled && options.showError && message.isNotEmpty()) {
            val activity = ActivityManager.shared.currentActivity ?: return
            if (activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /** Drops a finished request from its sender's list. */
    fun removeSentRequestObject(requestObject: RequestObject<*>) {
        requestObject.sender?.removeRequestObject(requestObject)
    }

    /** Drops a request from the failed list. */
    fun removeFailedRequestObject(requestObject: RequestObject<*>) {
        failRequestObjectList.remove(requestObject)
        failOptions.remove(requestObject)
    }

    /**
     * Tells that the server cannot be reached. Retry sends every failed request again; closing
     * the dialog drops them.
     */
    fun showOfflineDialog(activity: Activity) {
        if (activity.isFinishing || offlineDialog?.isShowing == true) return
        offlineDialog = AlertDialog.Builder(activity)
            .setMessage(R.string.network_disabled_message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                offlineDialog = null
                retryFailedRequests()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                offlineDialog = null
                for (requestObject in ArrayList(failRequestObjectList)) removeFailedRequestObject(requestObject)
            }
            .show()
    }

    private fun retryFailedRequests() {
        for (requestObject in ArrayList(failRequestObjectList)) {
            val options = failOptions[requestObject] ?: Options(1, true, true, true)
            removeFailedRequestObject(requestObject)
            requestObject.retryCall()
            sendRequestObject(requestObject, options)
        }
    }

    /** Shows [message] with a single button that closes [activity]. */
    fun showFinishDialog(activity: Activity, message: String) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
            .show()
    }

    /** Closes [activity] when [flag] is set. */
    fun finishIfChecked(flag: Ref.BooleanRef, activity: Activity) {
        if (flag.element) activity.finish()
    }

    /** Shows the shared loading indicator; each call needs a matching [hideLoading]. */
    @Synchronized
    fun showLoading() {
        loadingCount++
        if (loadingCount == 1) startLoading()
    }

    /** Hides the indicator once every [showLoading] has been matched. */
    @Synchronized
    fun hideLoading() {
        if (loadingCount > 0) loadingCount--
        if (loadingCount == 0) stopLoading()
    }

    /** Hides the indicator whatever the count, as when a screen cancels all its requests. */
    @Synchronized
    fun resetLoading() {
        loadingCount = 0
        stopLoading()
    }

    private fun startLoading() {
        // requests are also sent from background work (the readers' progress, a service's job); the indicator is a dialog
        if (Looper.myLooper() != Looper.getMainLooper()) return Unit.also { Handler(Looper.getMainLooper()).post { if (loadingCount > 0) startLoading() } }
        val activity = ActivityManager.shared.currentActivity ?: return
        if (activity.isFinishing) return
        loadingDialog = Dialog(activity).apply {
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(ProgressBar(activity))
            show()
        }
    }

    private fun stopLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) return Unit.also { Handler(Looper.getMainLooper()).post { if (loadingCount == 0) stopLoading() } }
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
        }
        loadingDialog = null
    }

    /** Keeps the request that failed for lack of network, so the dialog's retry sends it again, and shows the dialog. */
    fun showOfflineDialog(activity: Activity, view: android.view.View?, requestObject: RequestObject<*>) {
        if (!failRequestObjectList.contains(requestObject)) failRequestObjectList.add(requestObject)
        showOfflineDialog(activity)
    }

    /** [showFinishDialog] with [view] as the dialog's content: confirming closes [activity]. */
    fun showFinishDialog(activity: Activity, view: android.view.View) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
            .show()
    }
}
