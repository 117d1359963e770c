/*
 * Concrete binding for fragment_my_reading_status that passes a TabLayout and a ViewPager2 to
 * TabPagerBaseBinding and exposes thirteen more views as mutable public fields. The id map covers
 * slots 1 to 17, and mapBindings fills an 18-slot array. The private constructor clears the root's
 * tag, copies slots 5 to 17 into those fields, attaches itself to the root and schedules the first
 * rebind. Two variables, a fragment object and a ReadingStatusViewModel, are stored by setters
 * that call requestRebind. executeBindings reads neither of them and only clears the dirty flag.
 */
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

public final class TabPagerBinding extends TabPagerBaseBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView txtTitle;
    public androidx.cardview.widget.CardView fragmentWelaaa;
    public android.widget.LinearLayout linearLayoutMonthlyContainer;
    public android.widget.LinearLayout linearLayoutDailyContainer;
    /**
     * A separate field from the base's viewPager: it holds the view with the pager id, slot 9,
     * while viewPager comes from slot 4.
     */
    public androidx.viewpager2.widget.ViewPager2 pager;
    public android.widget.ImageView imgBackMonth;
    public android.widget.ImageView imgNextMonth;
    public android.widget.LinearLayout linearLayoutEmptyMonthly;
    public android.widget.LinearLayout linearLayoutEmptyDaily;
    public android.widget.LinearLayout linearLayoutReadingContainer;
    public android.widget.LinearLayout linearLayoutEmptyReading;
    public androidx.cardview.widget.CardView cardViewBanner;
    public android.widget.TextView txtBenefitMessage;

    /**
     * Slots 1 to 4 use the imported R and slots 5 to 17 the same class written out in full; slot 0
     * is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.menu_button, 2);
        sViewsWithIds.put(R.id.user_info_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.txt_title, 5);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.fragment_welaaa, 6);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_monthly_container, 7);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_daily_container, 8);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.pager, 9);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.img_back_month, 10);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.img_next_month, 11);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_empty_monthly, 12);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_empty_daily, 13);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_reading_container, 14);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_empty_reading, 15);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_banner, 16);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.txt_benefit_message, 17);
    }
    // dirty flag
    public long dirtyFlags;

    // nothing is bound in this layout, so pending changes are only cleared
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the lock that invalidateAll also holds.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since nothing is observed.
        return false;
    }

    public TabPagerBinding(View root) {
        // Size 18 covers the root at slot 0 and slots 1 to 17.
        this(null, root, mapBindings(null, root, 18, null, sViewsWithIds));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // viewPager comes from slot 4, the view_pager id. A slot holding a different view type
        // makes construction throw ClassCastException.
        this(bindingComponent, root, (TabLayout) bindings[3], (ViewPager2) bindings[4]);
        // -1 keeps everything pending until invalidateAll below sets the flag to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // If the inflated layout has no view with one of these ids, its slot stays null and so
        // does the field, so callers can meet null here.
        this.txtTitle = (android.widget.TextView) bindings[5];
        this.fragmentWelaaa = (androidx.cardview.widget.CardView) bindings[6];
        this.linearLayoutMonthlyContainer = (android.widget.LinearLayout) bindings[7];
        this.linearLayoutDailyContainer = (android.widget.LinearLayout) bindings[8];
        this.pager = (androidx.viewpager2.widget.ViewPager2) bindings[9];
        this.imgBackMonth = (android.widget.ImageView) bindings[10];
        this.imgNextMonth = (android.widget.ImageView) bindings[11];
        this.linearLayoutEmptyMonthly = (android.widget.LinearLayout) bindings[12];
        this.linearLayoutEmptyDaily = (android.widget.LinearLayout) bindings[13];
        this.linearLayoutReadingContainer = (android.widget.LinearLayout) bindings[14];
        this.linearLayoutEmptyReading = (android.widget.LinearLayout) bindings[15];
        this.cardViewBanner = (androidx.cardview.widget.CardView) bindings[16];
        this.txtBenefitMessage = (android.widget.TextView) bindings[17];
        // Runs only after all thirteen fields are set.
        setRootTag(root);
        invalidateAll();
    }

    public TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TabLayout tabLayout,
            ViewPager2 viewPager) {
        // Forwards only the two base views; the thirteen extra fields stay null on this path.
        super(bindingComponent, root, tabLayout, viewPager);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any id as handled without storing it; the fragment and model are set only
        // through their own setters.
        return true;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the caller adds the returned root.
        return inflateInternal(inflater, R.layout.fragment_my_reading_status, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_my_reading_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Untyped and null until setFragment; in this class only getFragment reads it.
     */
    private Object mFragment;

    public Object getFragment() {
        return mFragment;
    }

    public void setFragment(Object fragment) {
        this.mFragment = fragment;
        // executeBindings here reads neither variable, so the new value changes only what
        // getFragment returns.
        requestRebind();
    }

    /**
     * Null until setVm is called.
     */
    private kr.co.quasanex.youngkangapp.scene.viewModel.my_welaaa.ReadingStatusViewModel mVm;

    public kr.co.quasanex.youngkangapp.scene.viewModel.my_welaaa.ReadingStatusViewModel getVm() {
        return mVm;
    }

    public void setVm(kr.co.quasanex.youngkangapp.scene.viewModel.my_welaaa.ReadingStatusViewModel vm) {
        this.mVm = vm;
        // As with setFragment, the view model is stored and a rebind scheduled, and no view in
        // this class is updated from it.
        requestRebind();
    }
}
