/*
 * Concrete binding for an item that pairs a plain cover image with a Lottie animation view. The
 * View constructor maps both views from the root, passes them to AbstractLottieBinding, records
 * itself on the root and requests a first binding pass. Because it has no bound variables, its
 * dirty flags only carry one invalidate bit that is set and cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LottieItemBinding extends AbstractLottieBinding  {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363270, 1);
        VIEW_IDS.put(2131362807, 2);
    }
    public long mDirtyFlags;

    public LottieItemBinding(View root) {
        // Three slots: the root at 0, then the two VIEW_IDS entries at 1 and 2.
        this(null, root, mapBindings(null, root, 3, null, VIEW_IDS));
    }

    private LottieItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the ImageView cover and slot 1 the animation view, which is the reverse
        // of their order in VIEW_IDS.
        this(bindingComponent, root, (ImageView) bindings[2], (LottieAnimationView) bindings[1]);
        // Every bit set marks everything dirty until invalidateAll below replaces the value with
        // 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LottieItemBinding(DataBindingComponent bindingComponent, View root, ImageView cover, LottieAnimationView lottieCover) {
        super(bindingComponent, root, cover, lottieCover);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; executeBindings just clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}
