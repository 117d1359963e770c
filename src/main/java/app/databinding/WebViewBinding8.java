/*
 * Abstract binding that keeps a single WebView passed in by a subclass and registers no observed
 * fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding8 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final WebView webView;

    static {
        DEFAULT_VALUE = 0;
    }

    public WebViewBinding8(DataBindingComponent root, View rootView, WebView webView) {
        super(root, rootView, 0);
        this.webView = webView;
    }
}
