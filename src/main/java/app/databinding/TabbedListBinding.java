/*
 * Concrete binding for a tabbed weekly list layout. The root constructor maps five slots, passes
 * four of them to the base as list, tab layout, empty text and divider, clears the root's tag and
 * schedules a rebind; the bind pass only clears dirty flags. It can also be inflated from
 * view_main_web_novel_week.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TabbedListBinding extends RecyclerTabBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    public long mDirtyFlags;
    static {
        viewIds.put(R.id.tab_recycler_list, 0x1);
        viewIds.put(R.id.tab_layout, 0x2);
        viewIds.put(R.id.text_empty, 0x3);
        viewIds.put(R.id.tab_divider, 0x4);
    }
    
    public TabbedListBinding(View root) {
        // Five slots: ids fill 1 to 4, and the root ConstraintLayout is slot 0.
        this(null, root, mapBindings(null, root, 5, null, viewIds));
    }

    private TabbedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast is checked against its slot's view class as the arguments are evaluated, so a
        // mismatch throws ClassCastException before the base constructor runs.
        this(bindingComponent, root, (RecyclerView) bindings[4], (TabLayout) bindings[2], (TextView) bindings[1], (View) bindings[3]);
        // Overwritten right away by invalidateAll, which leaves only bit 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Direct form: it stores nothing of its own and never calls invalidateAll.
     */
    public TabbedListBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, TabLayout tabLayout,
            TextView emptyText, View dividerView) {
        super(bindingComponent, root, recyclerView, tabLayout, emptyText, dividerView);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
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
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and nothing is stored.
        return true;
    }

    public static TabbedListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main_web_novel_week, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
