package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;

/**
 * Crop screen binding with no bound variables, so rebinding only clears the pending flag.
 */
public final class ImageCropBinding extends CropImageBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131364343, 1);
        sViewsWithIds.put(2131363249, 2);
        sViewsWithIds.put(2131362788, 3);
        sViewsWithIds.put(2131363756, 4);
        sViewsWithIds.put(2131362446, 5);
        sViewsWithIds.put(2131363228, 6);
        sViewsWithIds.put(2131364096, 7);
    }

    public ImageCropBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CropImageView cropView, ImageView btnProfile, ConstraintLayout bar, TextView btnCamera, TextView btnGallery, View view) {
        super(bindingComponent, root, cropView, btnProfile, bar, btnCamera, btnGallery, view);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        // Marks a full rebind pending before the rebind is requested.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
