/*
 * Binds a layout with no expressions. mapBindings fills a two-slot array with the root and one
 * id-mapped view, and the root's tag is cleared. Construction runs through PlaceholderBinding to
 * ViewDataBinding with zero observed local fields. The remaining methods only set and clear a
 * dirty flag, so executeBindings never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class EmptyStateBinding extends PlaceholderBinding {

    public long mDirtyFlags;
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(2131364080, 1);
    }

    public EmptyStateBinding(View root) {
        this(null, root, mapBindings(null, root, 2, null, viewIdIndexes));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates with localFieldCount 0. mapBindings finds the view in slot 1, but no field in
        // this class keeps it.
        this(root, 0, bindingComponent);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public EmptyStateBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and drops the value, as there is no expression to feed.
        return true;
    }
}
