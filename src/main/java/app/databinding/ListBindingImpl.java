/*
 * Binding for a layout with three RecyclerViews, a title text and a divider. The views are mapped
 * by id into seven slots and handed to the superclass. Nothing is bound, so each pass only clears
 * the dirty flag. getPrimaryList() and getSecondaryList() return the superclass's firstList and
 * secondList under other names.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBindingImpl
extends RecyclerListsBinding {
    /**
     * Maps six view ids to slots 1 to 6; with the root in slot 0, that gives the count of 7 passed
     * to mapBindings().
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131364161, 1);
        sViewsWithIds.put(2131362303, 2);
        sViewsWithIds.put(2131363474, 3);
        sViewsWithIds.put(2131363483, 4);
        sViewsWithIds.put(2131363481, 5);
        sViewsWithIds.put(2131364316, 6);
    }

    public ListBindingImpl(View root) {
        this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both the constructor's ConstraintLayout and the root whose tag is cleared
        // below. The lists are passed as slots 3, 5 and 4, in the superclass's parameter order.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (RecyclerView) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[1], (View) bindings[6]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A public path that skips clearing the tags, setRootTag() and the first invalidateAll(), so
     * dirtyFlags stays 0.
     */
    public ListBindingImpl(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, TextView textView, View view2) {
        super(dataBindingComponent, view, constraintLayout, recyclerView, recyclerView2, recyclerView3, textView, view2);
    }

    @Override
    public void executeBindings() {
        ListBindingImpl listBindingImpl = this;
        synchronized (listBindingImpl) {
            listBindingImpl.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        ListBindingImpl listBindingImpl = this;
        synchronized (listBindingImpl) {
            if (listBindingImpl.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        ListBindingImpl listBindingImpl = this;
        synchronized (listBindingImpl) {
            listBindingImpl.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // Names SearchHotConcatAdapter's ranking panel reads its two columns by.
    public RecyclerView getPrimaryList() { return firstList; }
    public RecyclerView getSecondaryList() { return secondList; }
}
