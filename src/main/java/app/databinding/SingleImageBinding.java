/*
 * Binding for the kids theme cell that exposes one ImageView and binds no data. mapBindings fills
 * three slots; slot 2 becomes the image passed to ImageBindingBase2, and slot 0 is the
 * ConstraintLayout root whose tag is cleared. invalidateAll sets bit 0 and executeBindings only
 * clears it, so a rebind changes no view.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleImageBinding extends ImageBindingBase2 {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;

   public SingleImageBinding(View root) {
      this(null, root, mapBindings(null, root, 3, null, viewIds));
   }

   private SingleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (ImageView) bindings[2]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   public SingleImageBinding(DataBindingComponent bindingComponent, View root, ImageView emptyImage) {
      super(bindingComponent, root, emptyImage);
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
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      viewIds.put(2131362043, 1);
      viewIds.put(2131362813, 2);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any id without storing it.
      return true;
   }

    public static SingleImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; a layout mapped to another binding class makes the
        // return throw ClassCastException.
        return inflateInternal(inflater, R.layout.cell_kids_theme, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
