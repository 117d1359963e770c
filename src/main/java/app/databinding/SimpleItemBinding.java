/*
 * Binds the see-all cell layout. mapBindings fills two slots but only slot 0, the root
 * ConstraintLayout, is used. The private constructor passes the root, a fieldCount of 0 and the
 * component to ActivityButtonBinding, clears the root's tag, tags the root with this binding and
 * invalidates. Dirty tracking is one long that invalidateAll sets to 1 and executeBindings resets,
 * with no view changed.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SimpleItemBinding extends ActivityButtonBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot 1 is filled from this id, but no field of this class receives it.
        sViewsWithIds.put(2131362336, 1);
    }

    public SimpleItemBinding(View root) {
        // Two slots: 0 for the root and 1 for the id above.
        this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private SimpleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, 0, bindingComponent);
        // Assigned after this(...), which Java requires first; invalidateAll replaces -1 with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SimpleItemBinding(View root, int fieldCount, Object bindingComponent) {
        super(root, fieldCount, bindingComponent);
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

    public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag through; with attachToRoot true the root is added to
        // the parent.
        return inflateInternal(inflater, R.layout.cell_main_see_all, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
