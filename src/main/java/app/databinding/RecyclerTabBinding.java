/*
 * Concrete binding over RecyclerTabsBindingBase for the fragment_find layout. The mapping
 * constructor fills a six-slot array through mapBindings and hands slot 5 as the RecyclerView and
 * slot 4 as the TabLayout to the superclass, then clears the root's tag, tags the root with this
 * binding and marks it dirty. No variables or observed fields exist, so a rebind only clears
 * dirtyFlags.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class RecyclerTabBinding extends RecyclerTabsBindingBase {
    public long dirtyFlags;
    // Maps view ids to their binding index.
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public RecyclerTabBinding(View root) {
        this(null, root, mapBindings(null, root, 6, null, indexByViewId));
    }

    private RecyclerTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes recyclerView and slot 4 tabLayout; a layout without either id leaves that
        // field null.
        this(bindingComponent, root, (RecyclerView) bindings[5], (TabLayout) bindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerTabBinding(androidx.databinding.DataBindingComponent dataBindings, View root, RecyclerView recyclerView, TabLayout tabLayout) {
        super(dataBindings, root, recyclerView, tabLayout);
    }

    static {
        indexByViewId.put(2131364306, 1);
        indexByViewId.put(2131362846, 2);
        indexByViewId.put(2131361891, 3);
        indexByViewId.put(2131363633, 4);
        indexByViewId.put(2131363478, 5);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags is read under the same lock that invalidateAll and executeBindings write
            // it under, so the check sees a consistent value across threads.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int a, Object c, int b) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static RecyclerTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is
        // added to root, which otherwise only supplies layout parameters.
        return inflateInternal(inflater, R.layout.fragment_find, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
