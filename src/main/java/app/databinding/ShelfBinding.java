/*
 * Binding for the top-100 main section view that binds no data. It maps five slots and passes slot
 * 1 (a ConstraintLayout), slot 2 (an ImageView) and slot 4 (a RecyclerView) to ListBinding2.
 * invalidateAll sets bit 0 and executeBindings only clears the flags, so hasPendingBindings is
 * true from construction or invalidateAll until the next pass.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ShelfBinding extends ListBinding2 {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;

   public ShelfBinding(View root) {
      this(null, root, mapBindings(null, root, 5, null, viewIds));
   }

   private ShelfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (RecyclerView) bindings[4]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(root);
      // The first pass clears the flags and changes no view.
      invalidateAll();
   }

   public ShelfBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout emptyLayout, ImageView emptyIcon, RecyclerView list) {
      super(bindingComponent, root, emptyLayout, emptyIcon, list);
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
      viewIds.put(2131362331, 1);
      viewIds.put(2131362847, 2);
      viewIds.put(2131362876, 3);
      viewIds.put(2131363474, 4);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any variable id without storing it, so no data can be bound through it.
      return true;
   }

    public static ShelfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; the return cast throws if the layout maps to a
        // different binding class.
        return inflateInternal(inflater, R.layout.view_main_top_100, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
