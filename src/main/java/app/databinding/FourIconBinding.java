package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Concrete binding with four indexed views and no variable bindings.
 */
public final class FourIconBinding extends ThreeImageBinding {

    public long mDirtyFlags;
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // Slot indices run from 1 to 4.
        viewIdIndexes.put(2131362273, 1);
        viewIdIndexes.put(2131362767, 2);
        viewIdIndexes.put(2131362768, 3);
        viewIdIndexes.put(2131362859, 4);
    }

    public FourIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout frameLayout, ImageView imageView1, ImageView imageView2, ImageView imageView3) {
        super(bindingComponent, root, frameLayout, imageView1, imageView2, imageView3);
    }

    /**
     * Clears the flags under the lock; no view work depends on them.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x1 so L reports work until the next G.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
