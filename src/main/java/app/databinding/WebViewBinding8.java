package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base binding holding one WebView. It is stateless beyond the view reference.
 */
public abstract class WebViewBinding8 extends i_2 {

    public static final int DEFAULT_VALUE;

    public final WebView webView;

    static {
        // Always 0. Nothing in this class reads it.
        DEFAULT_VALUE = 0;
    }

    public WebViewBinding8(c_2 root, View rootView, WebView webView) {
        // Passes 0 as the second argument, like the other bases.
        super(rootView, 0, root);
        this.webView = webView;
    }
}
