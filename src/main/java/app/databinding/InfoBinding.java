/*
 * Maps three LinearLayouts and three TextViews into ThreeLinearBinding and binds no values. The
 * mapping constructor reads a 7-slot array whose slot 0 is the root ConstraintLayout, and passes
 * the six id-mapped slots on in reverse order. invalidateAll sets the flags and executeBindings
 * clears them without writing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InfoBinding extends ThreeLinearBinding {
    // View id to index in the mapped bindings array.
    public static final SparseIntArray VIEW_ID_INDEXES;

    public long dirtyFlags;

    public InfoBinding(View root) {
        this(null, root, mapBindings(null, root, 7, null, VIEW_ID_INDEXES));
    }

    private InfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rows come from odd slots and each text from the even slot after its row, taken from the
        // back: firstRow 5 with firstText 6, secondRow 3 with secondText 4, and thirdRow 1 with
        // thirdText 2.
        this(bindingComponent, root, (LinearLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public InfoBinding(DataBindingComponent bindingComponent, View root, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, TextView firstText, TextView secondText, TextView thirdText) {
        // This constructor leaves the flags at 0 and schedules no rebind itself.
        super(bindingComponent, root, firstRow, secondRow, thirdRow, firstText, secondText, thirdText);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 1 before requesting a rebind.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No views are written; clearing the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(2131363224, 1);
        VIEW_ID_INDEXES.put(2131364133, 2);
        VIEW_ID_INDEXES.put(2131363223, 3);
        VIEW_ID_INDEXES.put(2131364092, 4);
        VIEW_ID_INDEXES.put(2131363222, 5);
        VIEW_ID_INDEXES.put(2131363794, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
