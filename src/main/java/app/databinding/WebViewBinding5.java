/*
 * Binds a layout with a LinearLayout root and a WebView in slot 2, which is passed on to
 * WebViewBinding4. A public fragment field is set through setFragment. invalidateAll marks bit
 * 0x2, and executeBindings clears all bits without touching a view. inflate builds the binding
 * from R.layout.fragment_verification_webview with no parent.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class WebViewBinding5 extends WebViewBinding4 {
    // The kr verification screen that hosts this layout.
    public kr.co.quasanex.youngkangapp.scene.fragment.webview.VerificationWebViewFragment fragment;

    /**
     * Stores the reference as given and requests no rebind.
     */
    public void setFragment(kr.co.quasanex.youngkangapp.scene.fragment.webview.VerificationWebViewFragment fragment) {
        this.fragment = fragment;
    }

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131364306, 1);
    ids.put(2131364359, 2);
  }

  public WebViewBinding5(View root) {
    // Three slots: the root at 0, then table slots 1 and 2.
    this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private WebViewBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (WebView) bindings[2]);
    this.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public WebViewBinding5(final DataBindingComponent bindingComponent, final View root, final WebView webview) {
    super(bindingComponent, root, webview);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Any nonzero value counts as pending, so 0x2 here behaves the same for hasPendingBindings
      // as the 0x1 used in the other bindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    public static WebViewBinding5 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_verification_webview, null, false, DataBindingUtil.getDefaultComponent());
    }
}
