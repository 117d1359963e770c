package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Placeholder item binding with one mapped id and no bound variables.
 */
public final class SimpleItemBinding extends PlaceholderBinding2  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362336, 1);
    }

    public SimpleItemBinding(View root, int fieldCount, Object bindingComponent) {
        super(root, fieldCount, bindingComponent);
    }

    @Override
    public final void G() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void N() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.S();
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
