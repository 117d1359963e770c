package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;

/**
 * Wraps one image view; only the initial bit ever gets set.
 */
public final class ImageOnlyBinding5 extends ImageOnlyBinding4 {

    // View id to index in the mapped bindings array.
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image view takes slot 1; slot 0 is the root.
        sViewsWithIds.put(2131362954, 1);
    }

    public long mDirtyFlags;

    public ImageOnlyBinding5(c_2 bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView);
    }

    @Override
    public final void N() {
        synchronized(this) {
                // Bit 1 is the sole flag and marks the first pass.
                mDirtyFlags = 1L;
        }
        S();
    }

    @Override
    public final boolean L() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observed fields, so this always returns false.
     */
    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Nothing to bind; clearing the flags is all the pass does.
     */
    @Override
    public final void G() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
