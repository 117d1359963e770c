/*
 * Abstract base binding that keeps a single WebView as a final field and offers a static inflate
 * using the default DataBindingComponent.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class WebViewBinding7 extends androidx.databinding.ViewDataBinding {
    public WebViewBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root,
            WebView webContentView) {
        super(bindingComponent, root, 0);
        this.webView = webContentView;
    }

    public static final int DEFAULT_VALUE;
    public final WebView webView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The result is cast to this type, so the layout resource must map to a subclass of it;
     * attachToRoot follows LayoutInflater rules.
     */
    public static WebViewBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_membership_cancellation_web, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
