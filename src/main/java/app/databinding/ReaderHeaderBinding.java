/*
 * Holds a header's ConstraintLayout and three TextViews with no bound expressions. The View
 * constructor maps four slots and passes the root from slot 0 as the container and slots 1, 3 and
 * 2 as title, subtitle and divider. It then clears the root's tag and schedules one bind that only
 * resets the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ReaderHeaderBinding extends ConstraintItemBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * invalidateAll sets bit 1; executeBindings clears it and does nothing else.
     */
    public long mDirtyFlags;

    static {
        viewIdToIndex.put(2131363803, 1);
        viewIdToIndex.put(2131364265, 2);
        viewIdToIndex.put(2131363804, 3);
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
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ReaderHeaderBinding(View root) {
        this(null, root, mapBindings(null, root, 4, null, viewIdToIndex));
    }

    private ReaderHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view is also the container, and the divider slot holds a TextView.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Starts at -1 during setup; invalidateAll at the end replaces it with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ReaderHeaderBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, TextView titleText, TextView subtitleText, TextView divider) {
        super(bindingComponent, root, container, titleText, subtitleText, divider);
    }

    /**
     * Reports success for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
