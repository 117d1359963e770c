/*
 * Binding for the view_main_keyword layout: a FrameLayout root holding one RecyclerView, matched
 * by id and passed to RecyclerBinding8. No expressions are bound, so executeBindings only clears
 * pendingFlags, and setVariable accepts every id without storing anything.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;

public final class RecyclerListBinding8 extends RecyclerBinding8 {
   public static final SparseIntArray sparseIdMap = new SparseIntArray();
   public long pendingFlags;

   static {
      sparseIdMap.put(2131363484, 1);
   }

   public RecyclerListBinding8(View root) {
      // Two slots: the root at 0 and the RecyclerView at 1.
      this(null, root, mapBindings(null, root, 2, null, sparseIdMap));
   }

   private RecyclerListBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (RecyclerView) bindings[1]);
      // Replaced by 1 when invalidateAll runs at the end of this constructor.
      this.pendingFlags = -1L;
      ((FrameLayout) bindings[0]).setTag(null);
      // Tags the root with this binding before the first pass is requested.
      setRootTag(root);
      invalidateAll();
   }

   public RecyclerListBinding8(DataBindingComponent bindingComponent, View flag, RecyclerView param) {
      super(bindingComponent, flag, param);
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
         // Any nonzero value keeps hasPendingBindings true until the next pass.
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

    public static RecyclerListBinding8 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is false, the view is inflated with root's
        // layout parameters but not added to it.
        return inflateInternal(inflater, R.layout.view_main_keyword, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
