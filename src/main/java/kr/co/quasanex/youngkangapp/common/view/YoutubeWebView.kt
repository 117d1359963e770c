package kr.co.quasanex.youngkangapp.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Video player of the detail information: a WebView that shows a YouTube player, from an embed
 * snippet ([loadHtml]) or from a player address (loadUrl). [setType] tells which slot it fills
 * (1 top, 2 bottom); a tap on the player is reported with it to the listener.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class YoutubeWebView(context: Context) : WebView(context) {

    interface OnYoutubeWebViewListener {
        fun onClickYoutubeButton(type: Int)
    }

    private var type = 0
    private var listener: OnYoutubeWebViewListener? = null

    init {
        setBackgroundColor(Color.BLACK)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
        webChromeClient = YoutubeWebChromeClient()
    }

    fun loadHtml(html: String) {
        loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null)
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setOnYoutubeWebViewListener(listener: OnYoutubeWebViewListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) listener?.onClickYoutubeButton(type)
        return super.onTouchEvent(event)
    }
}
