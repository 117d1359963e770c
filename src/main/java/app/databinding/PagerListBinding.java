/*
 * Maps an inflated page layout onto the base class's recycler and footer views and keeps a one-bit
 * dirty flag that only records whether a pass is pending; no data is bound. Construction maps the
 * views, clears the root's tag, tags the root with this binding and queues the first pass. inflate
 * builds the binding from its layout with the default component.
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

public final class PagerListBinding extends RecyclerFooterBaseBinding {
    /**
     * footerFrame takes slot 1 and the recycler slot 2, after the root in slot 0, so the array
     * size is 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.footerFrame, 1);
        sViewsWithIds.put(R.id.page_recycler_view, 2);
    }

    public PagerListBinding(View root) {
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private PagerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler from slot 2 goes first and the footer from slot 1 second, following the
        // base constructor's order rather than the slot order.
        this(bindingComponent, root, (RecyclerView) bindings[2], (View) bindings[1]);
        // Overwritten by invalidateAll below, leaving 1 as the pending flag.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    public PagerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView pageRecyclerView, View footerFrame) {
        super(bindingComponent, root, pageRecyclerView, footerFrame);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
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

    public static PagerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class, so the layout must map to this binding.
        return inflateInternal(inflater, R.layout.layout_reading_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
