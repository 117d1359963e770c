/*
 * Binds the cell_membership_info layout: it maps seven slots, passes four text views to
 * FourTextBinding and binds no data. Construction clears the root's tag, stores this binding on
 * the root and marks everything dirty. Each executeBindings() pass only zeroes the flags.
 * inflate() builds it with no parent and the default component.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class FourTextContentBinding extends FourTextBinding {

    /**
     * Six ids mapped to slots 1 to 6, with slot 0 left for the root.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public FourTextContentBinding(View root) {
        // Seven slots, so index 6, the highest in viewIds, fits.
        this(null, root, mapBindings(null, root, 7, null, viewIds));
    }

    private FourTextContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and base order differ: slot 4 becomes firstTextView, 2 the second, 5 the
        // third and 6 the fourth. For example, getTextViewContent() returns the view in slot 4.
        this(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6]);
        // Overwritten with 0x1 by the invalidateAll() call below.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FourTextContentBinding(androidx.databinding.DataBindingComponent component, View view, TextView binding_1, TextView binding_2,
                                  TextView binding_3, TextView binding_4) {
        super(component, view, binding_1, binding_2, binding_3, binding_4);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flags to zero.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each invalidateAll().
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks everything dirty; executeBindings() clears it without touching any view.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362264, 1);
        viewIds.put(2131363960, 2);
        viewIds.put(2131362296, 3);
        viewIds.put(2131363841, 4);
        viewIds.put(2131363974, 5);
        viewIds.put(2131364040, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static FourTextContentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and unattached, so the caller adds the root view.
        return inflateInternal(inflater, R.layout.cell_membership_info, null, false, DataBindingUtil.getDefaultComponent());
    }
}
