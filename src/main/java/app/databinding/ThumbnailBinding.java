/*
 * Shows the text of a ViewerContentsDepthHeaderUiState in a header cell's text view. setState
 * stores the state, sets bit 0 and requests a rebind, and invalidateAll sets bit 1.
 * executeBindings reads and clears the flags under the lock and sets the text when either bit was
 * set. The constructor passes slot 0 as the root layout, slot 2 as the image and slot 1 as the
 * text view to ItemDetailBinding.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsDepthHeaderUiState;

public final class ThumbnailBinding extends ItemDetailBinding {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;

   public ThumbnailBinding(View root) {
      this(null, root, mapBindings(null, root, 5, null, viewIds));
   }

   private ThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[1]);
      // invalidateAll below replaces the -1 with 2.
      this.dirtyFlags = -1L;
      this.rootLayout.setTag(null);
      this.textView.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   public ThumbnailBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout emptyLayout, ImageView emptyIcon, TextView emptyText) {
      super(bindingComponent, root, emptyLayout, emptyIcon, emptyText);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      String msg2 = null;
      // The cast runs on every pass, so an object of another type given to setState throws
      // ClassCastException here rather than in setState.
      ViewerContentsDepthHeaderUiState item = (ViewerContentsDepthHeaderUiState) this.mState;
      long temp3 = dirtyFlags & 3L;
      // Example: setState(header) gives flags 1, and 1 & 3 = 1, so header.getText() is shown;
      // setState(null) also sets bit 0 and clears the text to null.
      if (temp3 != 0L && item != null) {
         msg2 = item.getText();
      }

      if (temp3 != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, msg2);
      }

   }

   static {
      viewIds.put(2131362940, 2);
      viewIds.put(2131363793, 3);
      viewIds.put(2131362880, 4);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for all ids; the state reaches this binding only through setState.
      return false;
   }

    public static ThumbnailBinding bind(View view) {
        // Binds an inflated header cell view with the default component; a view from another
        // layout makes the cast fail.
        return (ThumbnailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_viewer_contents_header);
    }

    private Object mState;

    public Object getState() {
        return mState;
    }

    public void setState(Object state) {
        this.mState = state;
        // ORing keeps a pending bit 1 from invalidateAll, and the lock is the same one
        // executeBindings takes before clearing the flags.
        synchronized (this) { dirtyFlags |= 0x1L; }
        requestRebind();
    }
}
