/*
 * Holds a card's views, a CardView, a RecyclerView and a title TextView, with no data expressions:
 * executeBindings only clears the dirty mask. inflate and the View constructor map five slots
 * through viewIdToIndex and pass slots 4, 3 and 2 to the superclass. They then clear the root's
 * tag and schedule one empty bind. Filling the list and title is left to code that reads these
 * views.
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
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardListBinding4 extends RecyclerCardBinding2 {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * invalidateAll sets bit 1, and hasPendingBindings reports true until executeBindings clears
     * it.
     */
    public long mDirtyFlags;

    static {
        viewIdToIndex.put(2131362331, 1);
        viewIdToIndex.put(2131363930, 2);
        viewIdToIndex.put(2131363478, 3);
        viewIdToIndex.put(2131362058, 4);
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the pass only resets the mask.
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

    public CardListBinding4(View root) {
        this(null, root, mapBindings(null, root, 5, null, viewIdToIndex));
    }

    private CardListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CardView) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[2]);
        // The mask starts at -1 during setup; invalidateAll at the end replaces it with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CardListBinding4(DataBindingComponent bindingComponent, View root, CardView moduleContainer, RecyclerView recyclerView, TextView titleText) {
        super(bindingComponent, root, moduleContainer, recyclerView, titleText);
    }

    /**
     * Reports success for any id without storing a value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Inflates into the given parent; attachToRoot decides whether the new root is also added to
     * it.
     */
    public static CardListBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main_kids_theme, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
