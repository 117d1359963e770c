/*
 * Binds an overlay layout of an image, a Lottie animation view and two texts without writing any
 * values into them. The constructor finds the views by mapping the layout, then invalidateAll()
 * sets the single dirty bit. executeBindings() only clears that bit, so a binding pass changes no
 * views. The dirty flags are read and written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class LottieOverlayBinding extends LottieTextBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 5; slot 0 is the root constraint layout.
        sViewsWithIds.put(2131364161, 1);
        sViewsWithIds.put(2131363841, 2);
        sViewsWithIds.put(2131362665, 3);
        sViewsWithIds.put(2131362940, 4);
        sViewsWithIds.put(2131363270, 5);
    }

    /**
     * Stays 0 until invalidateAll() sets the single "rebind all" bit.
     */
    public long mDirtyFlags;

    public LottieOverlayBinding(View root) {
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private LottieOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the image, slot 5 the animation, slot 2 the subtitle and slot 1 the title.
        this(bindingComponent, root, (ImageView) bindings[4], (LottieAnimationView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LottieOverlayBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ImageView imageView1, final LottieAnimationView lottieView, final TextView subtitleText, final TextView titleText) {
        super(bindingComponent, root, imageView1, lottieView, subtitleText, titleText);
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
        // Clearing the flags is the whole pass, so hasPendingBindings() turns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
}
