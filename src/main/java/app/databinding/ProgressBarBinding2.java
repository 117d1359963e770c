/*
 * Binds a layout holding a progress bar inside a frame and writes no values to the views. The
 * constructor maps the layout into two slots, keeps the progress bar and then sets the dirty bit
 * through invalidateAll(); executeBindings() only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class ProgressBarBinding2 extends ProgressBarBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363458, 1);
    }

    /**
     * The initializer runs after the superclass constructor returns, so the flags are all set only
     * from then until invalidateAll() sets 0x1.
     */
    public long mDirtyFlags = -1L;

    public ProgressBarBinding2(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root,2,null,sViewsWithIds));
    }

    private ProgressBarBinding2(View root, Object[] bindings) {
        // Slot 1 is the progress bar found by its id; slot 0 is the root frame.
        super(null,root,(ProgressBar) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
