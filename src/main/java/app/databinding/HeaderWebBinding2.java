package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;

/**
 * Abstract holder for a HeaderView above a WebView, with zero local fields.
 */
public abstract class HeaderWebBinding2 extends i_2 {
  public static final int DEFAULT_ID = 0;

  public final HeaderView header;

  public final WebView webView;

  public HeaderWebBinding2(final c_2 bindingComponent, final View root, final HeaderView header,
      final WebView webView) {
    // DEFAULT_ID is zero, so no observed fields.
    super(root, DEFAULT_ID, bindingComponent);
    this.header = header;
    this.webView = webView;
  }
}
