package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.c_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;

/**
 * Tab, header and pager binding with no bound expressions; the flags only track pending rebinds.
 */
public final class TabPagerBinding3 extends TabHeaderBinding {

    // View ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 map the header, tabs and pager ids; slot 0 is the root.
        sViewsWithIds.put(2131364306, 1);
        sViewsWithIds.put(2131363632, 2);
        sViewsWithIds.put(2131364326, 3);
    }
    public long mDirtyFlags;
    public TabPagerBinding3(c_2 bindingComponent, View root, TabLayout tabLayout, HeaderView headerView, ViewPager2 viewPager) {
        super(bindingComponent, root, tabLayout, headerView, viewPager);

    }
    @Override
    public final void G() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean L() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    /**
     * Invalidate-all uses bit 2 here, and the flags are then not read again beyond the nonzero
     * check.
     */
    @Override
    public final void N() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        S();
    }
    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
