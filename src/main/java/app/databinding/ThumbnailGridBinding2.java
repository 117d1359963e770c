/*
 * Concrete binding for a thumbnail grid. It maps ten slots, forwards six of them to the base as
 * three images and three views, clears the root's tag and schedules a rebind whose pass only
 * clears dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailGridBinding2 extends IconOverlayBaseBinding {

    /**
     * Nine ids take slots 1 to 9; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long mDirtyFlags;
    static {
        viewIds.put(R.id.grid_bottom_right, 0x1);
        viewIds.put(R.id.grid_image, 0x2);
        viewIds.put(R.id.grid_top_divider, 0x3);
        viewIds.put(R.id.grid_bottom_divider, 0x4);
        viewIds.put(R.id.grid_image2, 0x5);
        viewIds.put(R.id.grid_right_divider, 0x6);
        viewIds.put(R.id.grid_image3, 0x7);
        viewIds.put(R.id.progress_overlay, 0x8);
        viewIds.put(R.id.grid_overlay_layout, 0x9);
    }
    
    public ThumbnailGridBinding2(View root) {
        this(null, root, mapBindings(null, root, 10, null, viewIds));
    }

    private ThumbnailGridBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Forwards slots 2, 5 and 8 as images and slots 9, 3 and 6 as views; slots 1, 4 and 7 are
        // mapped but not kept.
        this(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[8], (View) bindings[9], (View) bindings[3], (View) bindings[6]);
        // All bits, narrowed to 1 by invalidateAll at the end.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Direct form that passes the six views straight to the base with no tagging or invalidation.
     */
    public ThumbnailGridBinding2(DataBindingComponent bindingComponent, View root, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, View firstView, View secondView, View thirdView) {
        super(bindingComponent, root, firstImage, secondImage, thirdImage, firstView, secondView, thirdView);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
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
    public final void executeBindings() {
        // The bind pass writes no view; it only resets the flags so hasPendingBindings turns
        // false.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing it.
        return true;
    }
}
