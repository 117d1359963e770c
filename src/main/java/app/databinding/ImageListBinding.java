/*
 * Maps an inflated image row onto the base class's thumbnail and row views and keeps a one-bit
 * dirty flag; no data is bound, so a pass only clears that flag. Construction maps the views,
 * clears the root's tag, tags the root with this binding and queues the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;

public final class ImageListBinding extends ImageRowBaseBinding {
    /**
     * The root is slot 0 and the highest id slot is 3, so mapBindings is given 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.topGuideline, 1);
        sViewsWithIds.put(R.id.thumbnailImage, 2);
        sViewsWithIds.put(R.id.imageRow, 3);
    }

    public ImageListBinding(View root) {
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes thumbnailImage and slot 3 imageRow; the cast on the next line requires
        // the root in slot 0 to be a LinearLayout.
        this(bindingComponent, root, (ImageView) bindings[2], (LinearLayout) bindings[3]);
        // Overwritten by invalidateAll below, leaving 1 as the pending flag.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ImageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView thumbnailImage, LinearLayout imageRow) {
        super(bindingComponent, root, thumbnailImage, imageRow);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }
}
