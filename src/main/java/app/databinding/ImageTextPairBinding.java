/*
 * Binds an image and two text views inside a ConstraintLayout and hands them to OverlayBinding. A
 * pass writes fixed values, image resource 0 and null text on both text views, each time
 * invalidateAll has marked the binding dirty. No variables or observed fields feed it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class ImageTextPairBinding extends OverlayBinding  {

    /**
     * Only slot 4 is mapped by id; slots 0 to 3 have no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362883, 4);
    }
    /**
     * Set to -1 after the chained constructor, then narrowed to 0x2 by invalidateAll.
     */
    public long mDirtyFlags;

    public ImageTextPairBinding(View root) {
        // Five slots: the root, three views without ids and the one mapped id.
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ImageTextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image, 3 the top text, 2 the bottom text and 0 the layout; the component
        // goes last in this constructor's order.
        this(root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0], bindingComponent);
        this.mDirtyFlags = -1L;
        ((ImageView) bindings[1]).setTag(null);
        ((ConstraintLayout) ((ConstraintLayout) bindings[0])).setTag(null);
        ((TextView) ((TextView) bindings[3])).setTag(null);
        ((TextView) ((TextView) bindings[2])).setTag(null);
        // Links the root to this binding, then schedules a first pass that resets the views.
        setRootTag(root);
        invalidateAll();
    }

    public ImageTextPairBinding(View root, ImageView imageView, TextView topText, TextView bottomText,
            ConstraintLayout layout, DataBindingComponent bindingComponent) {
        super(root, imageView, topText, bottomText, layout, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: invalidateAll leaves 0x2, 0x2 & 0x3 is nonzero, so all three views are reset;
        // with the flags already 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setImageResource(this.imageView, 0);
            // The casts throw ClassCastException if the base fields hold views other than
            // TextViews.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.topDivider, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.bottomDivider, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none of the values.
        return true;
    }
}
