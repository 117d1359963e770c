package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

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
    public ImageTextBinding2(View root) {
        this(null, root, mapBindings(null, root, 4, null, viewIdMap));
    }

    private ImageTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count passed here sets how many slots the returned array has. With 4, the valid
        // positions are 0 to 3, so every index read below must stay under this count.
        // Positions are fixed per layout. Slot 0 is always the root, and the others must match the
        // view type cast here or a ClassCastException is thrown.
        this(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // -1L has every one of the 64 bits set, so every flag starts out marked before the first
        // pass.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This and the next call come after the dirty flags and tag clearing in every case. Keep
        // that order when adding a case.
        setRootTag(root);
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
