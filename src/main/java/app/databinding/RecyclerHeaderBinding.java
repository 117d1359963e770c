/*
 * Concrete binding for the recommend-list layout with no bound data: it maps a RecyclerView, a
 * TextView and a divider by view id into the inherited fields, and its rebind only clears the
 * dirty flags. The View-only constructor marks the binding dirty and requests one rebind that
 * writes no view.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * RecyclerView 레이아웃
 */
public final class RecyclerHeaderBinding extends RecyclerListBinding2 {

    /**
     * Starts at 0 because the constructor never calls invalidateAll(); hasPendingBindings() stays false until invalidateAll() is called.
     */
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131364085, 1);
        sViewsWithIds.put(2131363474, 2);
        sViewsWithIds.put(2131364311, 3);
    }

    public RecyclerHeaderBinding(View root) {
        // Four slots: the root at index 0 and the three ids in sViewsWithIds at 1 to 3.
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private RecyclerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the list, 1 the text and 3 the divider; this chains to the public constructor,
        // which leaves the flags at 0, so they are set afterward.
        this(bindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[1], (View) bindings[3]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the -1 with 0x1 and requests the rebind.
        invalidateAll();
    }

    public RecyclerHeaderBinding(DataBindingComponent bindingComponent, View root,
                                 RecyclerView recyclerView, TextView textViewRecommend, View dividerView
    ) {
        // Used directly, this constructor sets no flags and requests no rebind.
        super(bindingComponent, root, recyclerView, textViewRecommend, dividerView);
    }

    /**
     * executeBindings() only clears the flags because no expressions are bound.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment; the next executeBindings() resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything.
        return true;
    }

    public static RecyclerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_detail_recommend_list through the binding registered for it, cast to
        // this class.
        return inflateInternal(inflater, R.layout.fragment_detail_recommend_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
