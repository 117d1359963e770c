package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Menu panel with id-mapped views and no bound data; binding only clears the dirty flags.
 */
public final class LinearPanelBinding extends MenuBaseBinding  {

    /**
     * The indices 1 to 8 are slots in the bindings array, one per mapped view id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363930, 1);
        sViewsWithIds.put(2131363136, 2);
        sViewsWithIds.put(2131362397, 3);
        sViewsWithIds.put(2131363179, 4);
        sViewsWithIds.put(2131363176, 5);
        sViewsWithIds.put(2131363154, 6);
        sViewsWithIds.put(2131363195, 7);
        sViewsWithIds.put(2131363257, 8);
    }
    public long mDirtyFlags;

    public LinearPanelBinding(DataBindingComponent bindingComponent, View root, ImageView image,
            LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4,
            LinearLayout layout5) {
        super(bindingComponent, root, image, layout1, layout2, layout3, layout4, layout5);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, so hasPendingBindings reports true until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing to bind, so clearing flags is enough to end the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
