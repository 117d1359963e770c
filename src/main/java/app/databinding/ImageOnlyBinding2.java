/*
 * Binding built directly on BindingBase for a layout with a constraint layout root and no bound
 * variables. It maps the root's views, clears the root tag, records itself on the root and
 * requests a first binding pass, and that pass only clears its single invalidate bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ImageOnlyBinding2 extends BindingBase {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362948, 1);
    }
    public long mDirtyFlags;

    public ImageOnlyBinding2(View root) {
        super(root, 0, null);
        mDirtyFlags = -1L;
        // Two slots: the root at 0 and the view under the single VIEW_IDS key at 1. Only slot 0 is
        // read below.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 2, null, VIEW_IDS);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; executeBindings just clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // no binding fields
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}
