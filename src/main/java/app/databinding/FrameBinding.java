package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding for one FrameLayout with nothing to bind; a pass only clears the flag.
 */
public final class FrameBinding extends FrameBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public FrameBinding(androidx.databinding.DataBindingComponent component, View view, FrameLayout binding_1) {
        super(component, view, binding_1);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the invalidate-all flag here.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        // Returns false because no fields are observed.
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362624, 1);
    }
}
