/*
 * Binding for the fragment_webview layout: a LinearLayout root holding a HeaderView and a WebView,
 * both matched by id and handed to HeaderWebBinding2. No expression is bound, so a pass only
 * clears pendingFlags. inflate creates the view with no parent.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import android.widget.LinearLayout;

public final class WebViewBinding6 extends HeaderWebBinding2 {
   public static final SparseIntArray sparseIdMap = new SparseIntArray();
   public long pendingFlags;

   static {
      // The two ids map to slots 1 and 2; the constructor reads a HeaderView from slot 1 and a
      // WebView from slot 2.
      sparseIdMap.put(2131364306, 1);
      sparseIdMap.put(2131364357, 2);
   }

   public WebViewBinding6(View root) {
      // Three slots: the root at 0, the header at 1 and the web view at 2.
      this(null, root, mapBindings(null, root, 3, null, sparseIdMap));
   }

   private WebViewBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (HeaderView) bindings[1], (WebView) bindings[2]);
      // Replaced by 2 when invalidateAll runs at the end of this constructor.
      this.pendingFlags = -1L;
      ((LinearLayout) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   public WebViewBinding6(DataBindingComponent bindingComponent, View flag, HeaderView param, WebView notificationTitle) {
      super(bindingComponent, flag, param, notificationTitle);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.pendingFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.pendingFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 2 is the bit this class sets, and any nonzero value counts as pending.
         this.pendingFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

    public static WebViewBinding6 inflate(LayoutInflater inflater) {
        // No parent and not attached, so the caller has to add the returned binding's root to a
        // container itself.
        return inflateInternal(inflater, R.layout.fragment_webview, null, false, DataBindingUtil.getDefaultComponent());
    }
}
