/*
 * Base fragment for screens that show a web page and act on messages the page posts. Setting
 * webview applies the shared settings and registers JavaScriptTarget as "android". Setting
 * chromeClient or client attaches it to the current webview. settingPostMessage injects a listener
 * that forwards same-origin window messages to receiveMessage, which calls postMessageData. That
 * method decodes the JSON and, depending on func, logs an event, starts a share or opens a deep
 * link. encodedData holds the last handled message so repeats are dropped, and setBaseUrl records
 * baseUrl, which the share step reuses.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.webview

import kr.co.quasanex.youngkangapp.R
import logging.Logger

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson

import java.net.URLDecoder
import java.util.HashMap

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.EventData
import kr.co.quasanex.youngkangapp.connection.model.PostMessageData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

// 웹 뷰 기본형
open class WebViewBaseFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {
    /**
     * Assigning null stores null but leaves the web view's current client in place.
     */
    var chromeClient: WebChromeClient? = null
        set(value) {
            field = value

            if (field != null) webview?.webChromeClient = field
        }
    var client: WebViewClient? = null
        set(value) {
            field = value

            if (field != null) webview?.webViewClient = field
        }

    /**
     * Clients assigned while this is null are not attached later by this setter, so assign webview
     * first, as initLayout does.
     */
    var webview: WebView? = null
        set(value) {
            field = value

            value?.apply { setWebViewSetting(this) }

            value?.addJavascriptInterface(JavaScriptTarget(), "android")
        }

    /**
     * The JVM setter is renamed so it does not clash with setBaseUrl(String), which also loads the
     * page.
     */
    @set:JvmName("setBaseUrlValue")
    var baseUrl = ""
    /**
     * The last decoded message that was acted on. Resetting it to "" lets the same message be
     * handled again.
     */
    var encodedData: String = ""

    override fun setContent() {}

    @SuppressLint("SetJavaScriptEnabled")
    fun setWebViewSetting(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true //자바스크립트 설정
            allowFileAccessFromFileURLs = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowUniversalAccessFromFileURLs = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            pluginState = WebSettings.PluginState.ON
            allowContentAccess = true
            // Together with javaScriptCanOpenWindowsAutomatically, this lets pages open windows,
            // which reach the chrome client's onCreateWindow.
            setSupportMultipleWindows(true)
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Appends " welaaa_android" to the existing user agent string.
        webView.settings.userAgentString = "${webview?.settings?.userAgentString} welaaa_android"
    }

    open fun settingPostMessage(view: WebView?) {
        // Messages from other origins are dropped. The data is passed through JSON.stringify, so
        // receiveMessage always gets a string.
        view?.evaluateJavascript("window.addEventListener('message', function (e) { if (e.origin !== window.location.origin) return; window.android.receiveMessage(JSON.stringify(e.data))});", null)
    }

    inner class JavaScriptTarget {
        @JavascriptInterface
        fun receiveMessage(data: String) {
            postMessageData(data)
        }
    }

    open fun postMessageData(data: String) {
        // All double quotes are removed before URL decoding, so a stringified "a%20b" becomes a b.
        val parsingData = URLDecoder.decode(data.replace("\"", ""), "UTF-8")
        Logger.welaaaLog("parsing data >> $parsingData")

        val postData = Gson().fromJson<PostMessageData>(parsingData, PostMessageData::class.java)
        Logger.welaaaLog("post message >> $postData")

        postData?.apply {
            // This early return happens before the repeat check, so the message is never stored in
            // encodedData and the notice appears on every attempt.
            if (func.contains("event?type=instagram")) {
                if (!Utils.checkInstalled(WelaaaApplication.context, "com.instagram.android")) {
                    WelaaaScope.onMainDelay(200) {
                        WelaaaSnackBar.make(R.string.instagramNotInstalled).show()
                    }
                    return
                }
            }

            // A message identical to the last handled one is ignored.
            if (encodedData == parsingData) return
            encodedData = parsingData

            Logger.welaaaLog("func: $func")
            // 이벤트 로깅
            if (func.contains("eventLog")) {
                // If parsing fails, an empty EventData is used, so the event is still sent with an
                // empty label, id and title.
                val payloadModel = func.toJsonModel(EventData::class.java) ?: EventData()

                val params = mapOf("id" to (payloadModel.event_id ?: ""), "title" to (payloadModel.event_title ?: ""))
                TrackingLogic.logAnalyticsLogEvent(payloadModel.event_label ?: "", params)
                TrackingLogic.sendFirebaseEvent(requireContext(), payloadModel.event_label ?: "", params)
            }

            if (func.contains("event?type=instagram")) {
                if (!Utils.checkInstalled(WelaaaApplication.context, "com.instagram.android")) {
                    WelaaaScope.onMainDelay(200) {
                        WelaaaSnackBar.make(R.string.instagramNotInstalled).show()
                    }
                    return
                }

                // 인스타그램 공유
                WelaaaScope.onMainDelay(100) {
                    // The shared image comes from the "image" query parameter of func.
                    val url = Uri.parse(func).getQueryParameter("image")
                    InstaShareManager(this@WebViewBaseFragment).onShare(url)

                    // The flags are joined to baseUrl with "&" as extra query parameters.
                    webview?.loadUrl("$baseUrl&popup=true&sns=instagram")
                }
            }

            // 딥 링크
            if (func.contains("welaaa://")) {
                // The link is split into a method and parameters; a null method is passed on as an
                // empty string.
                val parseData = CommonLogic.parseDeepLinkValues(func)
                val method = CommonLogic.parseDeepLinkMethod(parseData)
                val param = CommonLogic.parseDeepLinkParam(parseData)

                WelaaaScope.onMainDelay(100) {
                    (activity as WelaaaBaseActivity).parseDeepLink(method ?: "", param)
                    // Cleared after dispatch so the same link can be followed again later.
                    encodedData = ""
                }
            }
        }
    }

    fun setBaseUrl(value: String) {
        // baseUrl stores the result of Common.getWebBaseUrl, not the raw value.
        baseUrl = Common.getWebBaseUrl(value)

        val map = HashMap<String, String>()
        // These are sent as request headers on this load only; the later loadUrl call in
        // postMessageData sends no headers.
        map["platform"] = "android"
        map["app_version"] = Utils.versionNumber
        webview?.loadUrl(baseUrl, map)
    }
}
