package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for a single text view with nothing to bind; G() just clears the flag.
 */
public final class SingleTextBinding4 extends SingleTextBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public SingleTextBinding4(androidx.databinding.c_2 component, View view, TextView binding_1) {
        super(component, view, binding_1);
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
            // Uses bit 0x2 as its invalidate-all flag; L() reports pending work for any nonzero
            // value.
            this.dirtyFlags = 0x2L;
        }
        S();
    }

    @Override
    public final boolean Q(int localFieldId, int dirtyFlags, Object object) {
        // Returns false because this binding observes no fields.
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131363701, 1);
    }
}
