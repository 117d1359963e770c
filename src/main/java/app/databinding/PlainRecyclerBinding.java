package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding with one recycler and no expressions, so it has nothing to push to its views.
 */
public final class PlainRecyclerBinding extends FooterPanel {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363474, 1);
    }

    public long mDirtyFlags;

    public PlainRecyclerBinding(androidx.databinding.c_2 bindingComponent, View root,
                                RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void N() {
        synchronized (this) {
            // The single bit only marks the binding pending; G() has no views to update.
            mDirtyFlags = 1;
        }
        S();
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void G() {
        // Clearing the flags is the whole bind step, and it stops L() from reporting pending
        // changes again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
