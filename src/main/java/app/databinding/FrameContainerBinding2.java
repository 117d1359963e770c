package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding with no variables: G only clears the flags and sets no view.
 */
public final class FrameContainerBinding2 extends ContainerBinding2 {
    public FrameContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, View container) {
        super(bindingComponent, root, container);
    }

    public long pendingFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Maps one view id to binding index 1.
        viewIds.put(2131364350, 1);
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value lets L report pending work until G runs.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        // Nothing to bind; only the flags are cleared so L turns false.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
