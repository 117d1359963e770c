package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding with no variables: G only clears the flags and sets no view.
 */
public final class FrameContainerBinding2 extends ContainerBinding2 {
    public FrameContainerBinding2(androidx.databinding.c_2 bindingComponent, View root, View container) {
        super(bindingComponent, root, container);
    }

    public long pendingFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Maps one view id to binding index 1.
        viewIds.put(2131364350, 1);
    }


    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void N() {
        synchronized (this) {
            // Any non-zero value lets L report pending work until G runs.
            pendingFlags = 0x1L;
        }
        S();
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void G() {
        // Nothing to bind; only the flags are cleared so L turns false.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
