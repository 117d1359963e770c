package app.databinding;

import android.view.View;

import kr.co.quasanex.youngkangapp.R;

/**
 * Binding with no variables; only the one dirty flag is tracked.
 */
public final class ThumbnailItemBinding extends ImageBinding4 {

    public long mDirtyFlags;

    /**
     * Slot 2 is listed even though the constructor takes only one view, so the slot numbering must
     * match the base class.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnailImage, 1);
        sViewsWithIds.put(R.id.textIndicator, 2);
    }
    public ThumbnailItemBinding(androidx.databinding.c_2 bindingComponent, View root, android.widget.ImageView thumbnailImage) {
        super(bindingComponent, root, thumbnailImage);
    }

    @Override
    public final void N() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        S();
    }

    @Override
    public final boolean L() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
