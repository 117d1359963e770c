/*
 * Concrete binding for a layout whose root ConstraintLayout holds a FlexboxLayout and a title
 * TextView. The public constructor maps the view tree once into a three-slot array. The private
 * constructor hands slots 2 and 1 to the superclass, clears the root's tag and stores the binding
 * on the root. Its closing invalidateAll schedules a pass in which executeBindings only clears the
 * dirty flag, since there are no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.flexbox.FlexboxLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FlexboxTagBinding extends FlexTagsBinding2 {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0, the root, is not
     * listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364161, 1);
        sViewsWithIds.put(2131362610, 2);
    }

    public long mDirtyFlags;

    public FlexboxTagBinding(View root) {
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private FlexboxTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FlexboxLayout) bindings[2], (TextView) bindings[1]);
        // Every bit is set first; invalidateAll at the end of this constructor replaces the value
        // with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FlexboxTagBinding(DataBindingComponent root, View rootView, FlexboxLayout flexbox, TextView title) {
        super(root, rootView, flexbox, title);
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
        return true;
    }
}
