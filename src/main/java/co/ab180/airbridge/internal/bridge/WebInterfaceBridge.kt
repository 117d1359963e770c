/*
 * Declares building a web interface script, attaching it to a WebView, and handling commands.
 */
package co.ab180.airbridge.internal.bridge

import android.webkit.WebView

interface WebInterfaceBridge {
    fun createWebInterfaceScript(webToken: String, postMessageScript: String): String
    fun handleWebInterfaceCommand(command: String)
    fun setWebInterface(webView: WebView, webToken: String)
}
