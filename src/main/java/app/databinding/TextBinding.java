package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for a single title TextView with no variables, so executeBindings has nothing to update.
 */
public final class TextBinding extends SingleTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131364161, 1);
    }
    public TextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleText) {
        super(bindingComponent, root, titleText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flag is reset under the lock so that hasPendingBindings sees a consistent value.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any invalidate just sets bit 0x1; no view changes come from it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
