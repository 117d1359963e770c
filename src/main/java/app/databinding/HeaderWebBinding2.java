/*
 * Abstract base holding a HeaderView and a WebView as final fields and passing zero observed
 * fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class HeaderWebBinding2 extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final HeaderView header;

  public final WebView webView;

  public HeaderWebBinding2(final DataBindingComponent bindingComponent, final View root, final HeaderView header,
      final WebView webView) {
    super(bindingComponent, root, DEFAULT_ID);
    this.header = header;
    this.webView = webView;
  }

  /**
   * Inflates R.layout.fragment_webview with no parent; inflateInternal's generic result is
   * returned as this type, so that layout must bind to a subclass of it.
   */
  public static HeaderWebBinding2 inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.fragment_webview, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
