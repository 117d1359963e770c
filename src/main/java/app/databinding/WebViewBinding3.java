package app.databinding;

import android.view.View;
import android.webkit.WebView;

/**
 * Base binding holding a single WebView.
 */
public abstract class WebViewBinding3 extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public final WebView webView;

    public WebViewBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, WebView web) {
        super(bindingComponent, view, 0);
        this.webView = web;
    }
}
