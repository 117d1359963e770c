package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.i_2;

/**
 * Abstract base wrapping a single WebView. The super call passes 0 as its second argument.
 */
public abstract class WebViewBinding4 extends i_2 {

  public WebViewBinding4(androidx.databinding.c_2 _bindingComponent, View _root
      , WebView webView) {
    super(_root, 0, _bindingComponent);
    this.webView = webView;
  }
  public final WebView webView;
  public static final int DEFAULT_INDEX = 0;
}
