/*
 * Wraps an inflated item rooted in a ConstraintLayout and passes a ContentsCoverWidthFixView and
 * two TextViews from the mapped slots to CoverItemBinding. It has no variables, so invalidateAll
 * sets its single dirty flag and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CoverItemBinding2 extends CoverItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363014, 1);
        sViewsWithIds.put(2131363846, 2);
        sViewsWithIds.put(2131364161, 3);
    }

    public CoverItemBinding2(View root) {
        // Four slots: slot 0 is read as the ConstraintLayout and slots 1 to 3 come from
        // sViewsWithIds; any key whose view is not found leaves its slot null.
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private CoverItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ContentsCoverWidthFixView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Nonzero, so the binding counts as pending; invalidateAll just below replaces it with
        // 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CoverItemBinding2(DataBindingComponent bindingComponent, View root, ContentsCoverWidthFixView coverView,
            TextView textView1, TextView textView2) {
        super(bindingComponent, root, coverView, textView1, textView2);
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues a pass that calls executeBindings, which clears the flag again.
        requestRebind();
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

    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
