package app.databinding;

import android.view.View;
import android.webkit.WebView;

/**
 * Base binding holding one web view; it binds no variables.
 */
public abstract class WebViewBinding7 extends androidx.databinding.ViewDataBinding {
    public WebViewBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root,
            WebView webContentView) {
        super(bindingComponent, root, 0);
        this.webView = webContentView;
    }

    /**
     * Always 0, set once in the static block.
     */
    public static final int DEFAULT_VALUE;
    public final WebView webView;

    static {
        DEFAULT_VALUE = 0;
    }
}
