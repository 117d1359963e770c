package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

/**
 * Binding for an image card whose executeBindings() loads its images and sizes its left and right cells.
 */
public final class ImageCardBinding2 extends OverlayBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362980, 6);
        sViewsWithIds.put(2131363736, 7);
        sViewsWithIds.put(2131363693, 8);
    }

    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public long mDirtyFlags;

    public ImageCardBinding2(View root) {
        // 9 is the number of slots: indexes 0 to 5 are tagged views and 6 to 8 come from
        // sViewsWithIds.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private ImageCardBinding2(View root, Object[] bindings) {
        super(null, root, ((FrameLayout) bindings[0]), ((ImageView) bindings[2]), ((ImageView) bindings[5]), ((LinearLayout) bindings[3]));
        // All bits start set so the first pass runs every group, and invalidateAll() then narrows this to 0x4.
        mDirtyFlags = -1;
        ((FrameLayout) container).setTag(null);
        imageView.setTag(null);
        ((ImageView) topDivider).setTag(null);
        ((LinearLayout) bottomDivider).setTag(null);
        leftLayout = (ConstraintLayout) bindings[1];
        // Tags are cleared after the views are taken from the array, so layout binding tags do not
        // remain on the live views.
        leftLayout.setTag(null);
        rightLayout = (ConstraintLayout) bindings[4];
        rightLayout.setTag(null);
        // Links the root view to this binding before invalidateAll() schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both image masks (0x5 and 0x6) and in the setup mask, so one invalidation
            // runs everything in executeBindings().
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long secondImageFlags = dirtyFlags & 0x6L;

        if ((dirtyFlags & 0x5L) != 0) {
            // Both image loads pass a null URL with different numeric arguments, 4 and 8.
            BindingUtils.loadUrl(this.imageView, null, 4, false);
        }
        if (secondImageFlags != 0) {
            BindingUtils.loadUrl((ImageView) this.topDivider, null, 8, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingUtils.setPressedAlpha((LinearLayout) this.bottomDivider, (ImageView) this.topDivider);
            // The cell sizing values 101 and 210 differ between the two sides, and each is applied
            // only on a full invalidation.
            BindingUtils.calculateCell(this.leftLayout, 101, false);
            BindingUtils.calculateCell(this.rightLayout, 210, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
