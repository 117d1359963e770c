/*
 * Concrete binding for a row whose FrameLayout root wraps a child layout and two divider views. It
 * maps those three views with mapBindings and passes them to LinearSectionBinding. No data is
 * bound, so invalidateAll sets the dirty flag to 1 and schedules a rebind, and executeBindings
 * only resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class LinearRowBinding extends LinearSectionBinding {

    /**
     * Slots 1 to 3 come from these ids, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.child_layout, 1);
        sViewsWithIds.put(R.id.top_divider, 2);
        sViewsWithIds.put(R.id.bottom_divider, 3);
    }
    // dirty flag
    public long dirtyFlags;

    // nothing is bound in this layout, so pending changes are only cleared
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    // reports whether a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since none is observed.
        return false;
    }

    public LinearRowBinding(View root) {
        // Size 4 covers the root at slot 0 and slots 1 to 3.
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private LinearRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found at that slot, or construction throws
        // ClassCastException.
        this(bindingComponent, root, (LinearLayout) bindings[1], (View) bindings[3], (View) bindings[2]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves one rebind pending once the root tag is set.
        invalidateAll();
    }

    public LinearRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout childLayout,
            View topDivider, View bottomDivider) {
        // Only forwards the views to the parent; no tags or flags are handled on this path.
        super(bindingComponent, root, childLayout, topDivider, bottomDivider);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
