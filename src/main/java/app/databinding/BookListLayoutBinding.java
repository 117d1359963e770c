package app.databinding;

import android.view.View;

import kr.co.quasanex.youngkangapp.R;

/**
 * Binding with no variables; one dirty flag.
 */
public final class BookListLayoutBinding extends BookListLayoutBindingBase {

    public long mDirtyFlags;

    /**
     * Only three ids are listed while the constructor takes four views, so slots follow the base
     * class.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }
    public BookListLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, androidx.constraintlayout.widget.ConstraintLayout root2, android.widget.ImageView iconImage, androidx.recyclerview.widget.RecyclerView listView, android.view.View divider) {
        super(bindingComponent, root, root2, iconImage, listView, divider);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
