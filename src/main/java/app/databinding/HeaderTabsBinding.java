/*
 * Concrete binding for the fragment_profile layout on top of MainTabsBinding3, covering an app bar
 * with toolbar, a HeaderView, tabs and a ViewPager2. The view tree is mapped once into an 18-slot
 * array. Slots 0 to 14 either go to the superclass constructor or are left unused, and slots 15 to
 * 17, keyed by named resource ids, fill three public fields. Besides the empty rebind cycle, the
 * class holds an untyped fragment reference whose setter only requests a rebind, and getters that
 * return superclass views under other names.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;

public final class HeaderTabsBinding extends MainTabsBinding3 {
    // Views the kr screens read under these names.
    public android.widget.ImageView imageViewProfile;
    public android.widget.ImageView imageViewBadge;
    public android.view.View buttonMore;

    /**
     * Keys are view ids and values are slots in the bindings array; the last three entries use
     * named ids so the three public fields can be found.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364306, 1);
        sViewsWithIds.put(2131362409, 2);
        sViewsWithIds.put(2131364161, 3);
        sViewsWithIds.put(2131363934, 4);
        sViewsWithIds.put(2131362876, 5);
        sViewsWithIds.put(2131362441, 6);
        sViewsWithIds.put(2131361893, 7);
        sViewsWithIds.put(2131364240, 8);
        sViewsWithIds.put(2131362904, 9);
        sViewsWithIds.put(2131364006, 10);
        sViewsWithIds.put(2131362888, 11);
        sViewsWithIds.put(2131363239, 12);
        sViewsWithIds.put(2131363632, 13);
        sViewsWithIds.put(2131364326, 14);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_profile, 15);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_badge, 16);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_more, 17);
    }

    public long mDirtyFlags;

    public HeaderTabsBinding(View root) {
        // 18 is one more than the highest slot in sViewsWithIds, 17, so the array has room for
        // every mapped view.
        this(null, root, mapBindings(null, root, 18, null, sViewsWithIds));
    }

    private HeaderTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count is 15 because the highest slot read below is views[14].
        // Some views read above, such as views[4], views[10] and views[12], are not passed to the
        // constructor. Only the views the binding class holds are forwarded.
        this(bindingComponent, root, (AppBarLayout) bindings[7], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2], (ImageView) bindings[5], (ImageView) bindings[11], (ImageView) bindings[9], (TabLayout) bindings[13], (TextView) bindings[10], (TextView) bindings[3], (Toolbar) bindings[8], (HeaderView) bindings[1], (ViewPager2) bindings[14]);
        // Every bit is set first; invalidateAll at the end replaces the value with 2.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These are read from the same array after the superclass has its views; if the inflated
        // layout lacks one of these ids, the slot stays null and so does the field.
        this.imageViewProfile = (android.widget.ImageView) bindings[15];
        this.imageViewBadge = (android.widget.ImageView) bindings[16];
        this.buttonMore = (android.view.View) bindings[17];
        // Stores this binding on the root so DataBindingUtil lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    public HeaderTabsBinding(DataBindingComponent root, View rootView, AppBarLayout appbar, ConstraintLayout asset, ConstraintLayout background, ImageView goHome, ImageView menu, ImageView profileOption, TabLayout tabs, TextView text, TextView title, Toolbar toolbar, HeaderView header, ViewPager2 pager) {
        super(root, rootView, appbar, asset, background, goHome, menu, profileOption, tabs, text, title, toolbar, header, pager);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // This binding uses bit 2 rather than 1. hasPendingBindings() only tests for nonzero, so the exact bit does
        // not change behaviour here.
        synchronized (this) {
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
        return true;
    }

    /**
     * Same as the three-argument inflate with a null parent and attachToRoot false, so the caller
     * must attach the returned root itself.
     */
    public static HeaderTabsBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_profile, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept untyped, and no binding code reads it, because executeBindings only clears the flags.
     */
    private Object mFragment;

    public Object getFragment() {
        return mFragment;
    }

    public void setFragment(Object fragment) {
        this.mFragment = fragment;
        // Only schedules a pass; mDirtyFlags is not touched here.
        requestRebind();
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ConstraintLayout getConstraintLayoutTitle() { return content; }
    // Names the app-layer profile screen reads these views by
    public Toolbar getToolBar() { return toolbar; }
    /**
     * Each getter returns a superclass field under the name the screens use: the nickname getter
     * returns subtitleText and the collapsing-toolbar getter returns the HeaderView.
     */
    public TextView getTextViewNickname() { return subtitleText; }
    public TextView getTextViewTitle() { return titleText; }
    public HeaderView getCollapsingToolbarLayout() { return headerView; }
    public ViewPager2 getViewPager() { return pager; }
    public AppBarLayout getAppBarLayout() { return appBar; }
    public TabLayout getTabLayout() { return tabs; }

    /**
     * Inflates fragment_profile with root as parent; when attachToRoot is true, the inflated view
     * is also added to root.
     */
    public static HeaderTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
