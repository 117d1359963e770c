/*
 * Binding for the curation screen layout that exposes its RecyclerView from slot 2 through
 * RecyclerBinding3 and binds no data. The constructor maps three slots: viewIds supplies slots 1
 * and 2, and slot 0 is the ConstraintLayout root. invalidateAll sets bit 2, and executeBindings
 * only clears the flags.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListBinding3 extends RecyclerBinding3 {
    // Variables the kr screens set on this binding.
    public kr.co.quasanex.youngkangapp.scene.viewModel.main.CurationViewModel viewModel;
    // Variables the kr screens set on this binding.
    public kr.co.quasanex.youngkangapp.scene.fragment.main.curation.CurationFragment fragment;
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;

   public ListBinding3(View root) {
      this(null, root, mapBindings(null, root, 3, null, viewIds));
   }

   private ListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (RecyclerView) bindings[2]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(root);
      // The first pass only clears the flags, so no view is changed by it.
      invalidateAll();
   }

   public ListBinding3(DataBindingComponent bindingComponent, View root, RecyclerView list) {
      super(bindingComponent, root, list);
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
         this.dirtyFlags = 4L;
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
      viewIds.put(2131364306, 1);
      viewIds.put(2131363478, 2);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for every id while keeping nothing, so callers see success even though no
      // view changes.
      return true;
   }

    /**
     * Inflates with no parent and attachToRoot false, so the root's layout params are not resolved
     * against a container; the caller must add getRoot() to one itself.
     */
    public static ListBinding3 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_curation, null, false, DataBindingUtil.getDefaultComponent());
    }
}
