/*
 * Maps an inflated page onto the base class's single recycler view and keeps a one-bit dirty flag;
 * nothing is bound, so a pass only clears it. Construction maps the views, clears the root's
 * binding tag, tags the root with this binding and queues the first pass. inflate builds the
 * binding from its layout with the default component.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class RecyclerBinding4 extends RecyclerPageBaseBinding {
    /**
     * One id at slot 1 plus the root at slot 0 gives the size 2 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.page_recycler_view, 1);
    }

    public RecyclerBinding4(View root) {
        this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private RecyclerBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast on the root two lines down requires the layout's root to be a ConstraintLayout.
        this(bindingComponent, root, (RecyclerView) bindings[1]);
        // Overwritten by invalidateAll's 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView pageRecyclerView) {
        super(bindingComponent, root, pageRecyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    public static RecyclerBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class, so the layout must map to this binding.
        return inflateInternal(inflater, R.layout.fragment_my_reading_status_contents, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
