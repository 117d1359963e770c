/*
 * Abstract binding holding a single web view, with no observable fields tracked. inflate() builds
 * it from its layout with the default binding component and no parent.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class WebViewBinding3 extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public final WebView webView;

    public WebViewBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, WebView web) {
        super(bindingComponent, view, 0);
        this.webView = web;
    }

    public static WebViewBinding3 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_payment_webview, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
