/*
 * Exposes receiveMessage to page JavaScript and forwards each raw string to the fragment's
 * handleMessage.
 */
package app.webview

import android.webkit.JavascriptInterface
import java.io.UnsupportedEncodingException

class JsBridge(val fragment: WebViewFragment) {

    @JavascriptInterface
    @Throws(UnsupportedEncodingException::class)
    fun receiveMessage(data: String) {
        fragment.handleMessage(data)
    }
}
