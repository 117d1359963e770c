/*
 * Binding with no expressions over a LinearLayout root holding an image view and two text views,
 * all matched by id. The pass only clears pendingFlags, which hasPendingBindings reports on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class PageIndicatorBinding extends PlainBaseBinding {
   public static final SparseIntArray sparseIdMap = new SparseIntArray();
   public long pendingFlags = -1L;

   static {
      sparseIdMap.put(2131362881, 1);
      sparseIdMap.put(2131364023, 2);
      sparseIdMap.put(2131364022, 3);
   }

   public PageIndicatorBinding(View root) {
      // Four slots: the root at 0 and the three id-mapped views at 1 to 3.
      this(root, ViewDataBinding.mapBindings(null, root, 4, null, sparseIdMap));
   }

   private PageIndicatorBinding(View root, Object[] bindings) {
      // Hands only the root to the superclass; the three views are cast below but kept in no
      // field.
      super(root, 0, null);
      ImageView imageView = (ImageView)bindings[1];
      TextView secondText = (TextView)bindings[3];
      // The casts throw ClassCastException during construction if a mapped view has a different
      // type.
      TextView firstText = (TextView)bindings[2];
      ((LinearLayout)bindings[0]).setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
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
         // Starts as -1 from the field initializer and becomes 1 here, so a new binding reports a
         // pending pass until executeBindings runs.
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
      return true;
   }
}
