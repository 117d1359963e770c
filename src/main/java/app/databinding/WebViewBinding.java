/*
 * Holds one WebView reference for its layout; the constructor stores it and passes 0 observed
 * local fields to the base binding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final WebView webView;
    public WebViewBinding(DataBindingComponent bindingComponent, View root, WebView webView) {
        super(bindingComponent, root, 0);
        this.webView = webView;
    }
    public static final int sBindingIndex;
    static {
        sBindingIndex = 0;
    }
}
