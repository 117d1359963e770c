/*
 * Binds the image viewer layout. Five view ids are mapped into a six-slot array, and four of the
 * slots are cast and passed to ImageViewerBaseBinding: two ImageViews, the zoom view and the
 * header. The root ConstraintLayout's tag is cleared, and the root is tagged with this binding.
 * invalidateAll sets bit 1 and executeBindings clears it, so a pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ImageViewerBinding extends ImageViewerBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot 3 is filled by mapBindings but not passed on; the constructor reads slots 4, 5, 2
        // and 1.
        sViewsWithIds.put(2131364306, 1);
        sViewsWithIds.put(2131362959, 2);
        sViewsWithIds.put(2131363123, 3);
        sViewsWithIds.put(2131362828, 4);
        sViewsWithIds.put(2131362924, 5);
    }

    public ImageViewerBinding(View root) {
        // Six slots: index 0 for the root and 1 to 5 for the ids above.
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ImageViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base's parameters: thumbnail from slot 4, background from slot 5, zoom
        // view from slot 2 and header from slot 1.
        this(bindingComponent, root, (ImageView) bindings[4], (ImageView) bindings[5], (SubsamplingScaleImageView) bindings[2], (HeaderView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ImageViewerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView thumbnailView, ImageView backgroundView, SubsamplingScaleImageView zoomView, HeaderView headerView) {
        super(bindingComponent, root, thumbnailView, backgroundView, zoomView, headerView);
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
            // Overwrites the -1 from construction with 1, keeping hasPendingBindings true until
            // executeBindings runs.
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
        return true;
    }
}
