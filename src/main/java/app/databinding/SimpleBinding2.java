/*
 * Binding that holds no views beyond its ConstraintLayout root and binds no data. The public
 * constructor maps two slots, and of those only slot 0 is used, to clear the root's tag.
 * invalidateAll sets the flags to 1 and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SimpleBinding2 extends PlainBindingBase {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;

   public SimpleBinding2(View root) {
      this(null, root, mapBindings(null, root, 2, null, viewIds));
   }

   private SimpleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passing 0 as the local field count means no observable is registered, so onFieldChange is
      // never called for this binding.
      this(root, 0, bindingComponent);
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   public SimpleBinding2(View root, int localFieldCount, Object bindingComponent) {
      super(root, localFieldCount, bindingComponent);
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
      viewIds.put(2131363868, 1);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any id and keeps nothing.
      return true;
   }
}
