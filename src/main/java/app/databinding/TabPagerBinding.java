package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the tabbed pager screen; nothing is bound, the views are only exposed.
 */
public final class TabPagerBinding extends TabPagerBaseBinding {

    /**
     * Slot 0 is the root; the header, menu, user info and pager follow.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.menu_button, 2);
        sViewsWithIds.put(R.id.user_info_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // dirty flag
    public long dirtyFlags;

    // nothing is bound in this layout, so pending changes are only cleared
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    // reports whether a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields, so every change notification is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TabPagerBinding(View root) {
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five slots: root 0, app bar 2, tabs 3, header 1 and pager 4.
        this(bindingComponent, root, (TabLayout) bindings[3], (ViewPager2) bindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Passes the tab layout and pager to the base fields unchanged.
     */
    public TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TabLayout tabLayout,
            ViewPager2 viewPager) {
        super(bindingComponent, root, tabLayout, viewPager);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_my_reading_status, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_my_reading_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    private Object mFragment;

    public Object getFragment() {
        return mFragment;
    }

    public void setFragment(Object fragment) {
        this.mFragment = fragment;
        requestRebind();
    }

    private Object mVm;

    public Object getVm() {
        return mVm;
    }

    public void setVm(Object vm) {
        this.mVm = vm;
        requestRebind();
    }
}
