package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;

/**
 * Binding with no bound variables; the three ids map to slots 1 to 3 of the parent layout.
 */
public final class ReaderHeaderBinding extends ConstraintItemBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at 0, so nothing is pending until N is called.
     */
    public long mDirtyFlags;

    static {
        viewIdToIndex.put(2131363803, 1);
        viewIdToIndex.put(2131364265, 2);
        viewIdToIndex.put(2131363804, 3);
    }

    @Override
    public final void G() {
        // Nothing to rebind; only clears the flags.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void N() {
        synchronized (this) {
            // Bit 1 is the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }

        this.S();
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public ReaderHeaderBinding(c_2 bindingComponent, View root, ConstraintLayout container, TextView titleText, TextView subtitleText, View divider) {
        super(bindingComponent, root, container, titleText, subtitleText, divider);
    }
}
