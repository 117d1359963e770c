package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

/**
 * Binding with no variables. Its nine id-mapped views are passed straight to the superclass.
 */
public final class ThumbnailGridBinding extends app.databinding.AbstractIconBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.isBar01, 1);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.line01, 2);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tvPause, 3);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.isBar02, 4);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.line02, 5);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tvDisappointed, 6);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.isBar03, 7);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.line03, 8);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tvGood, 9);
    }

    public ThumbnailGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        ImageView thumbnail, ImageView spinner, ImageView volume,
        View line01, View line02, View line03) {
        super(bindingComponent, root, thumbnail, spinner, volume, line01, line02, line03);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
