/*
 * Bound to one WebView. When run, kind 0 calls the client's static task method and any other kind
 * calls its static check method, each with the stored view.
 */
package kr.co.quasanex.youngkangapp.common.view;

import android.webkit.WebView;

// Posted WebView callback; kind picks which YoutubeWebViewClient task runs.
public final class WebViewRunnable implements Runnable {

    public final int kind;
    public final WebView webView;

    public WebViewRunnable(WebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public void run() {
        switch (kind) {
    case 0: YoutubeWebViewClient.runWebViewTask(webView); break;
    default: YoutubeWebViewClient.runWebViewCheck(webView); break;
        }
    }
}
