/*
 * Abstract binding for the fragment_verification_webview layout that keeps its WebView in a final
 * field and inflates the layout without a parent.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class WebViewBinding4 extends ViewDataBinding {

  public WebViewBinding4(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , WebView webView) {
    super(_bindingComponent, _root, 0);
    this.webView = webView;
  }
  public final WebView webView;
  public static final int DEFAULT_INDEX = 0;

  public static WebViewBinding4 inflate(LayoutInflater inflater) {
    // With no parent given, the root element's layout parameters are not applied here; the
    // caller's container decides them when the view is added.
    return inflateInternal(inflater, R.layout.fragment_verification_webview, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
