package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding over a layout with nothing to bind; it keeps only the view-id table.
 */
public final class MultiViewBinding extends BindingBase {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public MultiViewBinding(View view, int localFieldCount, Object component) {
        // The field count given here is passed on unchanged.
        super(view, localFieldCount, component);
    }

    @Override
    public final void G() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void N() {
        synchronized (this) {
            // Bit 0x1 is the invalidate-all flag.
            this.dirtyFlags = 0x1L;
        }
        S();
    }

    @Override
    public final boolean Q(int localFieldId, int dirtyFlags, Object object) {
        // No observed fields, so no change triggers a rebind.
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362266, 1);
        viewIds.put(2131363749, 2);
        viewIds.put(2131362728, 3);
        viewIds.put(2131364156, 4);
        viewIds.put(2131362385, 5);
        viewIds.put(2131364083, 6);
        viewIds.put(2131362909, 7);
        viewIds.put(2131364084, 8);
    }
}
