/*
 * Binds the crop-image layout. Seven view ids are mapped into an eight-slot array, and six of the
 * slots are cast and passed to CropImageBinding: the crop view, an image button, the root
 * ConstraintLayout, two TextViews and a plain View. The superclass's rootLayout tag is cleared,
 * the root is tagged with this binding, and invalidateAll sets bit 1. executeBindings only resets
 * the word, so no view changes during a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;
import androidx.databinding.DataBindingComponent;

public final class ImageCropBinding extends CropImageBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 2 and 6 are filled by mapBindings but not passed on by the private constructor,
        // which reads slots 5, 3, 0, 4, 7 and 1.
        sViewsWithIds.put(2131364343, 1);
        sViewsWithIds.put(2131363249, 2);
        sViewsWithIds.put(2131362788, 3);
        sViewsWithIds.put(2131363756, 4);
        sViewsWithIds.put(2131362446, 5);
        sViewsWithIds.put(2131363228, 6);
        sViewsWithIds.put(2131364096, 7);
    }

    public ImageCropBinding(View root) {
        // Eight slots; slot 0 is the root, which the constructor passes third, as the
        // ConstraintLayout argument.
        this(null, root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private ImageCropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Length 8 covers indices 0 to 7. Each slot is cast to the concrete view type that the
        // binding constructor expects.
        // Argument order has to match the constructor's parameter order. Swapping two views of the
        // same type, such as the two TextViews, still compiles but binds them the wrong way round.
        this(bindingComponent, root, (CropImageView) bindings[5], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[7], (View) bindings[1]);
        this.mDirtyFlags = -1L;
        // Clears the tag on the superclass's rootLayout view before setRootTag tags the root with
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 1 and requests a rebind.
        invalidateAll();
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
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for any id without storing the value.
        return true;
    }
}
