package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns off item animations on the list once per invalidation.
 */
public final class RecyclerContentBinding extends RecyclerBinding7 {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public RecyclerContentBinding(androidx.databinding.c_2 component, View view, RecyclerView recyclerView) {
        super(component, view, recyclerView);
    }

    @Override
    public final void G() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 is set only by N(), so the animator is cleared on the first pass after
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            // batch binding

            this.recyclerView.setItemAnimator(null);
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
            // 0x2 is this binding's invalidate-all bit and must match the test in G().
            this.dirtyFlags = 0x2L;
        }
        S();
    }

    @Override
    public final boolean Q(int localFieldId, int dirtyFlags, Object object) {
        // Always false because no fields are observed.
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131364306, 2);
    }
}
