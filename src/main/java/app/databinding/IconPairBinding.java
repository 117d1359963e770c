/*
 * Binding with no expressions to evaluate. It finds two image views and one view by id, hands them
 * to ImageViewPairBinding, and keeps a pendingFlags word whose only use is to report whether a
 * pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconPairBinding extends ImageViewPairBinding {
   public static final SparseIntArray sparseIdMap = new SparseIntArray();
   public long pendingFlags;

   static {
      sparseIdMap.put(2131362827, 1);
      sparseIdMap.put(2131362935, 2);
      sparseIdMap.put(2131364314, 3);
   }

   public IconPairBinding(View root) {
      // Four slots: the root ConstraintLayout at 0 and the three id-mapped views at 1 to 3.
      this(null, root, mapBindings(null, root, 4, null, sparseIdMap));
   }

   private IconPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (View) bindings[3]);
      // Overwritten with 1 by the invalidateAll call that ends this constructor, so a new binding
      // reports a pending pass until one runs.
      this.pendingFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   public IconPairBinding(DataBindingComponent bindingComponent, View flag, ImageView param, ImageView memo, View view) {
      super(bindingComponent, flag, param, memo, view);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // Clearing the flags is the whole pass. After it, hasPendingBindings returns false until
         // the next invalidateAll.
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
         this.pendingFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any variable id without storing the value.
      return true;
   }
}
