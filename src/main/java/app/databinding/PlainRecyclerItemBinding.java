package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item binding that only holds a recycler view; it has no variables or expressions to evaluate.
 */
public final class PlainRecyclerItemBinding extends RecyclerPageBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363476, 1);
    }

    public long mDirtyFlags;

    public PlainRecyclerItemBinding(androidx.databinding.c_2 bindingComponent,
                                    View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void N() {
        synchronized (this) {
            // Setting bit 1 makes L() report pending work until the next G() clears it.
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
        // Nothing is bound here, so the pass only resets the dirty state under the same lock used
        // by N() and L().
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
