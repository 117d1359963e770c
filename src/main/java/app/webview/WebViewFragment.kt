/*
 * Hosts a WebView whose page talks back to the app through posted messages. setWebView configures
 * the view, adds a placeholder child and registers JsBridge as window.android.
 * injectMessageListener then installs a page script that forwards same-origin message events to
 * that bridge, which calls handleMessage. handleMessage decodes each message and drops a repeat of
 * the previous one via lastMessage. It then logs analytics, schedules an event action or opens a
 * deep link on the main thread after a short delay.
 */
package app.webview

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dispatch.DelayedAction
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity
import app.util.AppUtil
import logging.AppLogger
import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.EventData
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData

open class WebViewFragment @SuppressLint("ValidFragment") constructor() : BaseFragment() {

    var placeholderView: View? = null

    @JvmField
    var webView: WebView? = null
    @JvmField
    var webViewClient: WebViewClient? = null
    @JvmField
    var chromeClient: WebChromeClient? = null

    var baseUrl = ""
    /**
     * The last decoded message accepted by handleMessage. Deep-link tasks reset it so the same
     * link can fire again.
     */
    var lastMessage = ""

    override fun initViews() {}

    @Throws(UnsupportedEncodingException::class)
    open fun handleMessage(message: String) {
        // The page sends JSON.stringify(e.data), so every double quote is stripped before
        // URL-decoding. For example, a posted string %7Bfunc%3Aabc%7D arrives as
        // "%7Bfunc%3Aabc%7D" and decodes to {func:abc}. URLDecoder also turns + into a space.
        val decoded = URLDecoder.decode(message.replace("\"", ""), "UTF-8")
        AppLogger.debug("parsing data >> $decoded")

        val data = Gson().fromJson(decoded, PostMessageData::class.java) as PostMessageData?
        AppLogger.debug("post message >> $data")
        // A null parse result ends handling here.
        if (data == null) return

        // This check runs before the duplicate check, so when the app is missing every such
        // message shows the snack bar after 200 ms, repeated or not.
        if (data.func.startsWith("event?type=instagram") &&
            !AppUtil.isPackageInstalled(WelaaaApplication.appContext, "com.instagram.android")) {
            WelaaaScope.onMainDelay(200L) {
                WelaaaSnackBar.make(2131887947).show()
            }
            return
        }

        // Only a message equal to the previous accepted one is skipped; alternating messages all
        // pass.
        if (lastMessage == decoded) return
        lastMessage = decoded

        AppLogger.debug("func: ${data.func}")

        if (data.func.startsWith("eventLog")) {
            // When the function string cannot be read as EventData, an empty EventData is used.
            // Missing fields become empty strings in both analytics calls.
            val eventData = toJsonModel(data.func, EventData::class.java)?.let { it } ?: EventData()
            val eventId = eventData.event_id ?: ""
            val params = mapOf(
                Pair("id", eventId),
                Pair("title", eventData.event_title ?: "")
            )
            TrackingLogic.logAnalyticsLogEvent(eventData.event_label ?: "", params)
            TrackingLogic.sendFirebaseEvent(requireContext(), eventData.event_label ?: "", params)
        }

        if (data.func.startsWith("event?type=instagram")) {
            if (!AppUtil.isPackageInstalled(WelaaaApplication.appContext, "com.instagram.android")) {
                WelaaaScope.onMainDelay(200L) {
                    WelaaaSnackBar.make(2131887947).show()
                }
                return
            }
            // Reached only when the app is installed; the event itself is handed to DelayedAction
            // kind 7 after 100 ms.
            WelaaaScope.onMainDelay(100L, DelayedAction(7, data, this))
        }

        // The eventLog, instagram-event and deep-link branches test prefixes that cannot all match
        // one string, so at most one of them runs per message.
        if (data.func.startsWith("welaaa://")) {
            val values = CommonLogic.parseDeepLinkValues(data.func)
            val method = CommonLogic.parseDeepLinkMethod(values)
            val param = CommonLogic.parseDeepLinkParam(values)
            // JavascriptInterface calls arrive on a WebView background thread, so the open is
            // posted to the main thread after 100 ms. A null method becomes an empty string.
            WelaaaScope.onMainDelay(100L) {
                (activity as FragmentStackActivity).openDeepLink(
                    method ?: "",
                    param
                )
                lastMessage = ""
            }
        }
    }

    fun loadPage(value: String) {
        // The extra headers go only with this load request, not with later navigations the page
        // makes.
        baseUrl = Common.getWebBaseUrl(value)
        val headers = HashMap<String, String>()
        headers["platform"] = "android"
        headers["app_version"] = "3.9.90"
        webView?.loadUrl(baseUrl, headers)
    }

    fun setChromeClient(client: WebChromeClient?) {
        this.chromeClient = client
        // A null client is stored but not applied. A client set before setWebView is never applied
        // later, so setWebView must be called first.
        if (client != null) {
            webView?.webChromeClient = client
        }
    }

    fun setWebViewClient(client: WebViewClient?) {
        this.webViewClient = client
        if (client != null) {
            webView?.webViewClient = client
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = true
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.allowContentAccess = true
        webView.settings.setSupportMultipleWindows(true)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // setWebView assigns this.webView before calling here, so the suffix is appended to that
        // view's own current agent string.
        webView.settings.userAgentString = "${this.webView?.settings?.userAgentString} welaaa_android"
    }

    fun setWebView(webView: WebView?) {
        this.webView = webView
        webView?.let {
            configureWebView(it)

            // A full-size child view with a fixed background is added to the WebView and kept in
            // placeholderView.
            val placeholder = View(it.context).apply {
                setBackgroundResource(2131100204)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            placeholderView = placeholder
            it.addView(placeholder)
        }
        // The name android must match window.android in the script that injectMessageListener
        // evaluates.
        webView?.addJavascriptInterface(JsBridge(this), "android")
    }

    fun injectMessageListener(view: WebView?) {
        // Schedules DelayedAction kind 6 for this view after 350 ms, then injects the listener at
        // once. Each call adds another listener to the page, and back-to-back identical messages
        // are dropped by the lastMessage check.
        WelaaaScope.onMainDelay(350L, DelayedAction(6, view, this))
        // The listener ignores events whose origin differs from the page's own origin.
        view?.evaluateJavascript(
            "window.addEventListener('message', function (e) " +
                    "{ if (e.origin !== window.location.origin) return; " +
                    "window.android.receiveMessage(JSON.stringify(e.data))});",
            null
        )
    }
}
