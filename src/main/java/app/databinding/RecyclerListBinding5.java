/*
 * Binds a layout with no data expressions whose only view passed up is a RecyclerView.
 * invalidateAll() sets a single flag and executeBindings() only clears it, and
 * hasPendingBindings() reports on that flag alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout whose views have no expressions, so executeBindings() only clears the dirty mark.
 */
public final class RecyclerListBinding5 extends RecyclerBinding6 {

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Set to -1 in the constructor, then to 1 by invalidateAll(), then back to 0 by
     * executeBindings().
     */
    public long dirtyFlags;

    static {
        // Indexes 1 and 2 are listed; index 0 is the constraint layout whose tag the constructor
        // clears.
        viewIdMap.put(2131364306, 1);
        viewIdMap.put(2131363474, 2);
    }

    public RecyclerListBinding5(View root) {
        this(null, root, mapBindings(null, root, 3, null, viewIdMap));
    }

    private RecyclerListBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the RecyclerView passed up to RecyclerBinding6.
        this(bindingComponent, root, (RecyclerView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerListBinding5(DataBindingComponent component, View root, RecyclerView recyclerView) {
        super(component, root, recyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() true; 1 is the only value used.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int targetId, Object value, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id but stores nothing.
        return true;
    }
}
