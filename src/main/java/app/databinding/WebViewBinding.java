package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Single WebView binding with no variables or observed fields.
 */
public abstract class WebViewBinding extends i_2 {
    public final WebView webView;
    public WebViewBinding(c_2 bindingComponent, View root, WebView webView) {
        // Zero observable local fields.
        super(root, 0, bindingComponent);
        this.webView = webView;
    }
    public static final int sBindingIndex;
    static {
        sBindingIndex = 0;
    }
}
