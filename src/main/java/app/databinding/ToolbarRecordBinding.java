package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding over PlainBinding with one mapped id. It has no variables, so a rebind pending is the
 * only state.
 */
public final class ToolbarRecordBinding extends PlainBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The single id fills slot 1.
        sViewsWithIds.put(2131362787, 1);
    }

    public long mDirtyFlags;

    public ToolbarRecordBinding(View rootView, int localFieldId, Object object) {
        // The arguments are forwarded unchanged in the order the parent expects.
        super(rootView, localFieldId, object);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Bit 1 marks the pending rebind.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
