package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

/**
 * Card image binding with no expressions, so its bind pass has nothing to write.
 */
public final class CardImageBinding6 extends CardImageBinding5 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both the card and the image button are found through this id table and are never bound.
        sViewsWithIds.put(2131362026, 1);
        sViewsWithIds.put(2131362766, 2);
    }

    public long mDirtyFlags;

    public CardImageBinding6(androidx.databinding.c_2 bindingComponent, View root,
                             CardView cardView, ImageView imageButton) {
        super(bindingComponent, root, cardView, imageButton);
    }

    @Override
    public final void N() {
        synchronized (this) {
            // The bit only keeps L() true until the next pass; no view depends on it.
            mDirtyFlags = 0x1L;
        }
        S();
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void G() {
        // Clearing under the lock keeps this in step with concurrent calls to N() and L().
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
