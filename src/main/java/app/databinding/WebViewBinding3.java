package app.databinding;

import android.view.View;
import android.webkit.WebView;

/**
 * Base binding holding a single WebView.
 */
public abstract class WebViewBinding3 extends androidx.databinding.i_2 {
    public static final int defaultFlag = 0;
    public final WebView webView;

    public WebViewBinding3(androidx.databinding.c_2 bindingComponent, View view, WebView web) {
        super(view, 0, bindingComponent);
        this.webView = web;
    }
}
