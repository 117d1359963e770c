/*
 * Concrete list-screen binding: it maps two slots, hands slot 1 to the base as the RecyclerView,
 * clears the root ConstraintLayout's tag and schedules one rebind whose pass only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RecyclerListScreenBinding extends RecyclerListBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    public long mDirtyFlags;
    static {
        viewIds.put(R.id.recycler_list, 0x1);
    }
    
    public RecyclerListScreenBinding(View root) {
        // Two slots: the root at 0 and the recycler_list id at 1.
        this(null, root, mapBindings(null, root, 2, null, viewIds));
    }

    private RecyclerListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RecyclerView) bindings[1]);
        // All bits first, then invalidateAll narrows them to 1; hasPendingBindings stays true
        // until executeBindings runs.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Direct form that skips tagging and invalidation, leaving mDirtyFlags at 0.
     */
    public RecyclerListScreenBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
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
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, and the value is dropped.
        return true;
    }
}
