package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for an image with a title and subtitle; it has nothing to bind, so executeBindings only
 * clears the pending flag.
 */
public final class ImageTextBinding2 extends ImageTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        // The keys are view ids and the values are their binding slot numbers; the same id maps to
        // slot 1 in TextBinding.
        viewIdMap.put(2131364161, 1);
        viewIdMap.put(2131363841, 2);
        viewIdMap.put(2131362851, 3);
    }
    public ImageTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView image, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, image, titleText, subtitleText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock makes a later hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only pending marker; requestRebind schedules the clearing pass.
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
