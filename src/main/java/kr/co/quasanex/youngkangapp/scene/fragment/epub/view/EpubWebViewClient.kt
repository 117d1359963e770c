/*
 * Routes page events and link navigation from the reader's WebView to one listener. Page start and
 * finish are forwarded, and the finished view is cast to EpubWebView, or passed as null if it is
 * some other type. Both request hooks answer favicon requests with an empty image response and
 * leave every other load to the WebView. Every URL that reaches shouldOverrideUrlLoading is
 * consumed: caption links go to the listener, web and mail links go to external apps, and anything
 * else is dropped.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger
import epubcheck.EpubCheckManager
import java.util.Locale

class EpubWebViewClient : WebViewClient() {

    private var _listener: OnEpubWebViewClientListener? = null

    interface OnEpubWebViewClientListener {
        fun onPageFinished(view: EpubWebView?, url: String?)
        fun onPageStarted()
        fun moveCaption(url: String)
    }

    fun setOnEpubWebViewClientListener(listener: OnEpubWebViewClientListener) {
        _listener = listener
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        _listener?.onPageFinished(view as? EpubWebView, url)
    }

    /**
     * WebView에서 해당 URI 혹은 페이지로 이동시 호출
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        _listener?.onPageStarted()
    }

    @SuppressLint("NewApi")
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Only subresource requests whose path ends with /favicon.ico match. The empty image/png
        // response with no data stops the WebView from fetching the icon, and null lets every
        // other request load normally.
        if (!request.isForMainFrame && null != request.url.path) {
            val path = request.url.path!!
            if (path.endsWith("/favicon.ico")) {
                return try {
                    WebResourceResponse("image/png", null, null)
                } catch (e: java.lang.Exception) {
                    Logger.error("shouldInterceptRequest: " + e.message)
                    null
                }
            }
        }
        return null
    }

    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        // The older hook lowercases the whole URL and matches by substring. A main-frame URL, or
        // one with /FAVICON.ICO anywhere in it, also gets the empty response.
        val lowerUrl = url.lowercase(Locale.ROOT)
        if (lowerUrl.contains("/favicon.ico")) {
            return try {
                WebResourceResponse("image/png", null, null)
            } catch (e: java.lang.Exception) {
                Logger.error("shouldInterceptRequest: " + e.message)
                null
            }
        }
        return null
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request becomes the text "null", which matches none of the branches below.
        val url = request?.url.toString()
        if (url.contains("welaaa_caption")) {
            // 미리보기일 때에는 자막 이동을 막음
            if (EpubCheckManager.permissionData?.is_preview == true) return true
            // 이동할 단어 뽑아오고
            val uri = url.replace("http://welaaa_caption/","")
            // 해당 단어를 따로 파싱 하거나 이동하기 위해서 리스너 호출
            _listener?.moveCaption(uri)

        } else if (url.contains("https") || url.contains("http")) {
            view?.context?.let { context ->
                val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                // NEW_TASK lets the view's context start the activity even when that context is
                // not an Activity.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(viewIntent)
                } catch (e: ActivityNotFoundException) {
                    // When no app handles the URL, the error is logged and the link still counts
                    // as handled.
                    Logger.error("shouldOverrideUrlLoading: " + e.message)
                }
            }
        } else if (url.startsWith("mailto:") && view != null) {
            view.context?.let { context ->
                val viewIntent = Intent(Intent.ACTION_SENDTO)
                viewIntent.data = Uri.parse(url)
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(viewIntent)
                } catch (e: ActivityNotFoundException) {
                    Logger.error("shouldOverrideUrlLoading: " + e.message)
                }
            }
        }

        // Returning true for every URL keeps the WebView from loading any link itself, including
        // unmatched schemes.
        return true
    }
}
