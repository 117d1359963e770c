/*
 * Concrete binding over RootLayoutBinding for a layout whose root ConstraintLayout is the only
 * view passed on. Three ids are mapped into slots 1 to 3, but only slot 0 is used. The rest of the
 * class is the empty cycle in which invalidateAll sets one flag and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SimpleLayoutBinding extends RootLayoutBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364217, 1);
        sViewsWithIds.put(2131363926, 2);
        sViewsWithIds.put(2131362797, 3);
    }

    public long mDirtyFlags;

    public SimpleLayoutBinding(View root) {
        // Four slots: slot 0 plus the three mapped ids.
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private SimpleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass as root_layout and is also the view whose tag is cleared
        // below.
        this(bindingComponent, root, (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SimpleLayoutBinding(DataBindingComponent root, View rootView, ConstraintLayout root_layout) {
        super(root, rootView, root_layout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; nothing is stored.
        return true;
    }
}
