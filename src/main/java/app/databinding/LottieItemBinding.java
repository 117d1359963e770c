package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for an item with a static cover image and an animated cover; it has no variables.
 */
public final class LottieItemBinding extends AbstractLottieBinding  {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363270, 1);
        // Slots 1 and 2 match the cover and animated cover arguments in that order.
        VIEW_IDS.put(2131362807, 2);
    }
    public long mDirtyFlags;

    public LottieItemBinding(c_2 bindingComponent, View root, ImageView cover, LottieAnimationView lottieCover) {
        super(bindingComponent, root, cover, lottieCover);
    }

    @Override
    public final void N() {
        synchronized (this) {
            // Bit 0x1 is the only flag; rebinding just clears it.
            mDirtyFlags = 0x1L;
        }
        S();
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean Q(int localFieldId, int variableId, Object variable) {
        return false;
    }

    @Override
    public final void G() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
