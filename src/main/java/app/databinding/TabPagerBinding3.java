/*
 * Binds a screen with a header, tabs and a ViewPager2 under a LinearLayout root, handing those
 * three views to TabHeaderBinding. No expressions are bound, so a rebind only clears the dirty
 * flags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import android.widget.LinearLayout;

public final class TabPagerBinding3 extends TabHeaderBinding {

    // View ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131364306, 1);
        sViewsWithIds.put(2131363632, 2);
        sViewsWithIds.put(2131364326, 3);
    }
    public long mDirtyFlags;
    public TabPagerBinding3(View root) {
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private TabPagerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1 and 3 go in as tab layout, header and pager, following the superclass
        // parameter order rather than slot order; the root LinearLayout in slot 0 only has its tag
        // cleared.
        this(bindingComponent, root, (TabLayout) bindings[2], (HeaderView) bindings[1], (ViewPager2) bindings[3]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TabPagerBinding3(DataBindingComponent bindingComponent, View root, TabLayout tabLayout, HeaderView headerView, ViewPager2 viewPager) {
        super(bindingComponent, root, tabLayout, headerView, viewPager);

    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // After construction the flags hold 2, so hasPendingBindings returns true until
            // executeBindings writes 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value; no variables are declared.
        return true;
    }
}
