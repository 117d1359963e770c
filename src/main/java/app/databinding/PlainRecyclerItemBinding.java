/*
 * Concrete binding for view_main_category. It maps a single recycler view through the id table,
 * forwards it to RecyclerPageBinding, and clears the root's tag before storing the binding on it.
 * invalidateAll() sets the pending flag and executeBindings() clears it, with no view updated in
 * between.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class PlainRecyclerItemBinding extends RecyclerPageBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The table's only entry fills slot 1, the recycler view passed to the base class.
        sViewsWithIds.put(2131363476, 1);
    }

    public long mDirtyFlags;

    public PlainRecyclerItemBinding(View root) {
        // Length 2 is the smallest array that holds slot 0 and slot 1.
        this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private PlainRecyclerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RecyclerView) bindings[1]);
        // All bits set mark the binding pending until invalidateAll() at the end of this
        // constructor narrows the value to 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PlainRecyclerItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 makes hasPendingBindings() report pending work until the next executeBindings() clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound here, so the pass only resets the dirty state under the same lock used
        // by invalidateAll() and hasPendingBindings().
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static PlainRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new tree to root at once, and false only takes layout
        // parameters from root.
        return inflateInternal(inflater, R.layout.view_main_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
