/*
 * Maps a screen's app bar, content layout, list, title, toolbar and ViewPager2 into
 * ViewPagerToolbarBinding from a LinearLayout root, and exposes two of those views under second
 * names. No data is bound; invalidateAll sets the dirty flags and executeBindings only clears
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import android.widget.LinearLayout;

public final class ViewPagerScreenBinding extends ViewPagerToolbarBinding  {

    /**
     * Slots 1 to 9 have ids here; slot 0 is the LinearLayout root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131364306, 1);
        sViewsWithIds.put(2131362441, 2);
        sViewsWithIds.put(2131361891, 3);
        sViewsWithIds.put(2131362141, 4);
        sViewsWithIds.put(2131364240, 5);
        sViewsWithIds.put(2131362330, 6);
        sViewsWithIds.put(2131363855, 7);
        sViewsWithIds.put(2131364326, 8);
        sViewsWithIds.put(2131363474, 9);
    }
    /**
     * Set to -1 after the chained constructor, then narrowed to 0x1 by invalidateAll.
     */
    public long mDirtyFlags;

    public ViewPagerScreenBinding(View root) {
        // Ten slots: the root plus the nine mapped ids.
        this(null, root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private ViewPagerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the app bar, 6 the content layout, 9 the list, 7 the title, 5 the toolbar and
        // 8 the pager.
        this(bindingComponent, root, (AppBarLayout) bindings[3], (ConstraintLayout) bindings[6], (RecyclerView) bindings[9], (TextView) bindings[7], (Toolbar) bindings[5], (ViewPager2) bindings[8]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Links the root to this binding, then schedules a first pass.
        setRootTag(root);
        invalidateAll();
    }

    public ViewPagerScreenBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar,
            ConstraintLayout contentLayout, RecyclerView list, TextView pageTitle, Toolbar toolbar,
            ViewPager2 viewPager) {
        super(bindingComponent, root, appBar, contentLayout, list, pageTitle, toolbar, viewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none of the values.
        return true;
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ConstraintLayout getConstraintLayoutHeader() { return contentLayout; }
    /**
     * Returns the same view as the list field, just as getConstraintLayoutHeader returns
     * contentLayout.
     */
    public RecyclerView getRecyclerView() { return list; }
}
