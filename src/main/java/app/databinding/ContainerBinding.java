/*
 * Binds a layout whose root, a FrameLayout, is handed to ViewGroupBinding as the container. No
 * expressions are bound, so each rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class ContainerBinding extends ViewGroupBinding {

    // View ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    static {
        sViewsWithIds.put(2131363148, 1);
        sViewsWithIds.put(2131363013, 2);
        sViewsWithIds.put(2131361992, 3);
    }
    public ContainerBinding(View root) {
        // mapBindings sizes its array to 4 so slots 0 to 3 fit; slot 0 is the root view.
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ViewGroup) bindings[0]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ContainerBinding(DataBindingComponent bindingComponent, View root, ViewGroup container) {
        super(bindingComponent, root, container);

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting 2 marks a rebind as pending; requestRebind then schedules executeBindings,
            // which resets the flags to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
