/*
 * Concrete binding whose root view is a single GridLayout. Construction maps one slot, clears the
 * root's binding tag and schedules a rebind, and the bind pass only clears the dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class GridBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public long mDirtyFlags;

    public final GridLayout gridLayout;
    public GridBinding(View root) {
        // One slot and a null id table mean that only the root, slot 0, is mapped, and it becomes
        // gridLayout.
        this(null, root, mapBindings(null, root, 1, null, null));
    }

    private GridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (GridLayout) bindings[0]);
        // Set to all bits before invalidateAll narrows it to 1, so pending work is reported during
        // setup.
        this.mDirtyFlags = -1L;
        this.gridLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public GridBinding(DataBindingComponent bindingComponent, View root
            , GridLayout gridLayout
    ) {
        super(bindingComponent, root, 0);
        this.gridLayout = gridLayout;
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
        // The bind pass writes no view; it only resets the flags so hasPendingBindings turns
        // false.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and discards the value.
        return true;
    }
}
