package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Concrete placeholder binding with one indexed view and no bound variables.
 */
public final class EmptyStateBinding extends PlaceholderBinding {

    public long mDirtyFlags;
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // A single view at slot 1.
        viewIdIndexes.put(2131364080, 1);
    }

    public EmptyStateBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    /**
     * Only clears the flags.
     */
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

    /**
     * Sets 0x1 before S so L reports work until G runs.
     */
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

}
