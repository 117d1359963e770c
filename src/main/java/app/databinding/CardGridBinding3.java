/*
 * Binds a seven-slot card layout to the two cards and three texts of BaseCardTripleBinding and
 * tracks whether a rebind is pending. The public constructor maps the root with viewIds, and the
 * private one casts the slots into the superclass, clears slot 0's tag, tags the root and calls
 * invalidateAll(). With no variables or observed fields, executeBindings() only clears the pending
 * bit. inflate() builds the layout under an optional parent.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class CardGridBinding3 extends BaseCardTripleBinding {
    /**
     * View id to slot table; slots 1 to 6 are filled by id and slot 0 is the root.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362075, 1);
        viewIds.put(2131363932, 2);
        viewIds.put(2131362027, 3);
        viewIds.put(2131364161, 4);
        viewIds.put(2131363773, 5);
        viewIds.put(2131362079, 6);
    }

    public CardGridBinding3(View root) {
        // 7 slots: the root plus the six ids in viewIds.
        this(null, root, mapBindings(null, root, 7, null, viewIds));
    }

    private CardGridBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cards come from slots 1 and 6, and the texts from slots 5, 2 and 4 in that order, so
        // a change to the layout must keep these slot numbers.
        this(bindingComponent, root, (CardView) bindings[1], (CardView) bindings[6], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4]);
        // All bits set so a pass counts as pending from the start; invalidateAll() then sets bit 1
        // alone.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CardGridBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, CardView cardView, CardView cardView2, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, cardView, cardView2, textView, textView2, textView3);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind; hasPendingBindings() stays true until executeBindings().
            this.dirtyFlags = 1;
        }
        // Queues the executeBindings() pass that clears the flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all this pass does, and it ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static CardGridBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; with false, root is
        // only used for layout parameters.
        return inflateInternal(inflater, R.layout.view_main_highlight, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
