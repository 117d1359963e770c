/*
 * Builds a screen binding around three included copies of one layout. Guided by sIncludes,
 * mapBindings creates a child binding for each copy and stores them in slots 2 to 4. Each child is
 * linked as contained, and invalidateAll, setLifecycleOwner, hasPendingBindings and
 * executeBindings all reach the three children in the same order. Bits 0 to 2 of mDirtyFlags
 * record a change a child reports and bit 3 a full invalidate; executeBindings clears them all and
 * then runs each child's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class MainTabsBinding extends MainTabBinding {
    // Views the kr screens read under these names.
    public android.view.View viewThumb;
    /**
     * Set from slots 26 and 27 in the constructor; each stays null when the layout has no view
     * with that id.
     */
    public android.view.View viewScrollTrack;

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 26 bindings; it holds include data only for slot 1.
        sIncludes = new IncludedLayouts(26);
        // Within the view at slot 1, the same layout id is included three times and bound into
        // slots 2, 3 and 4.
        sIncludes.setIncludes(1, 
            new String[]{"layout_category_status_content", "layout_category_status_content", "layout_category_status_content"},
            new int[]{2, 3, 4},
            new int[]{2131558809, 2131558809, 2131558809});
        // Keys fill plain views in slots 5 to 25; slots 0 and 1 have no key here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364306, 5);
        sViewsWithIds.put(2131362304, 6);
        sViewsWithIds.put(2131363632, 7);
        sViewsWithIds.put(2131362307, 8);
        sViewsWithIds.put(2131362760, 9);
        sViewsWithIds.put(2131364071, 10);
        sViewsWithIds.put(2131362885, 11);
        sViewsWithIds.put(2131362642, 12);
        sViewsWithIds.put(2131362276, 13);
        sViewsWithIds.put(2131363474, 14);
        sViewsWithIds.put(2131362380, 15);
        sViewsWithIds.put(2131364316, 16);
        sViewsWithIds.put(2131363012, 17);
        sViewsWithIds.put(2131364342, 18);
        sViewsWithIds.put(2131362381, 19);
        sViewsWithIds.put(2131364070, 20);
        sViewsWithIds.put(2131363795, 21);
        sViewsWithIds.put(2131362320, 22);
        sViewsWithIds.put(2131363890, 23);
        sViewsWithIds.put(2131363937, 24);
        sViewsWithIds.put(2131364282, 25);
        // The last two keys are named resource ids, read into viewThumb and viewScrollTrack.
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_thumb, 26);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_scroll_track, 27);
    }

    public MainTabsBinding(View root) {
        // 28 slots, 0 to 27; because of sIncludes, slots 2 to 4 hold child bindings instead of
        // views.
        this(root, ViewDataBinding.mapBindings(null, root, 28, sIncludes, sViewsWithIds));
    }
    private MainTabsBinding(View root, Object[] bindings) {
        // Slots 2, 3 and 4 are cast to CoverItemBinding and become tabOne, tabTwo and tabThree in the
        // superclass.
        super(null, root
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[15]
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (FrameLayout) bindings[17]
            , (CoverItemBinding) bindings[2]
            , (CoverItemBinding) bindings[3]
            , (CoverItemBinding) bindings[4]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[14]
            , (TabLayout) bindings[7]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[10]
            , (View) bindings[25]
            , (View) bindings[16]
            , (View) bindings[18]
            );
        // views that this binding does not keep are still type-checked
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[13];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[6];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[19];
        TextView textView1 = (TextView) bindings[23];
        TextView textView2 = (TextView) bindings[24];
        // A view of another type at slot 5 makes construction fail here with ClassCastException.
        HeaderView headerView = (HeaderView) bindings[5];
        // Links each child so that its rebind requests go through this binding; the null checks
        // skip a slot that mapBindings left empty.
        if (tabOne != null) {
            setContainedBinding(tabOne);
        }
        if (tabTwo != null) {
            setContainedBinding(tabTwo);
        }
        if (tabThree != null) {
            setContainedBinding(tabThree);
        }
        // Clears the binding tag that mapBindings used, on contentLayout and on the slot 0 view.
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.viewThumb = (android.view.View) bindings[26];
        this.viewScrollTrack = (android.view.View) bindings[27];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked in the order one, two, three; the first one with pending work ends
        // the check.
        if (tabOne.hasPendingBindings()) {
            return true;
        }
        if (tabTwo.hasPendingBindings()) {
            return true;
        }
        if (tabThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so child bits set earlier are dropped; the
                // children are invalidated themselves right after.
                mDirtyFlags = 0x8L;
        }
        tabOne.invalidateAll();
        tabTwo.invalidateAll();
        tabThree.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 correspond to bits 0x1, 0x2 and 0x4, which the flag mapping
        // below assigns to tabOne, tabTwo and tabThree; any other id is declined.
        switch (localFieldId) {
            case 0 :
                return onChangeItem0((CoverItemBinding) object, fieldId);
            case 1 :
                return onChangeItem1((CoverItemBinding) object, fieldId);
            case 2 :
                return onChangeItem2((CoverItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem0(CoverItemBinding Item0, int fieldId) {
        // Only field id 0 marks the matching bit, for example tabTwo gives 0x2. Other ids leave the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeItem0, for bit 0x2.
     */
    private boolean onChangeItem1(CoverItemBinding Item1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for bit 0x4.
     */
    private boolean onChangeItem2(CoverItemBinding Item2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The parent's owner is set first, then each child receives the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        tabOne.setLifecycleOwner(lifecycleOwner);
        tabTwo.setLifecycleOwner(lifecycleOwner);
        tabThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings after this binding's flags are cleared, in the order
        // one, two, three.
        executeBindingsOn(tabOne);
        executeBindingsOn(tabTwo);
        executeBindingsOn(tabThree);
    }

    /**
     * The initialiser runs after super returns and before the rest of the constructor body, so the
     * value is all ones only until invalidateAll sets it to 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabOne
        flag 1 (0x2L): tabTwo
        flag 2 (0x4L): tabThree
        flag 3 (0x8L): null
    flag mapping end*/

    public static MainTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_category_status with the default component; the generic result must be
        // this class.
        return inflateInternal(inflater, R.layout.fragment_category_status, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing it.
        return true;
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public TextView getTextViewCategoryTitle() { return subtitleText; }
    /**
     * CategoryTitle reads subtitleText, ReadBooksCount reads titleText and ReadStatusDate reads
     * infoText.
     */
    public TextView getTextViewReadBooksCount() { return titleText; }
    public TextView getTextViewReadStatusDate() { return infoText; }
    /**
     * Next and Previous read searchImage and backImage.
     */
    public ImageView getImageViewNext() { return searchImage; }
    public ImageView getImageViewPrevious() { return backImage; }
    /**
     * Date reads rootLayout, EmptyReadBooks reads toolbarLayout and ReadBooks reads tabContainer.
     */
    public ConstraintLayout getConstraintLayoutDate() { return rootLayout; }
    public ConstraintLayout getConstraintLayoutEmptyReadBooks() { return toolbarLayout; }
    public ConstraintLayout getConstraintLayoutReadBooks() { return tabContainer; }
    public LinearLayout getLinearLayoutHotContents() { return contentLayout; }
    public RecyclerView getRecyclerView() { return listView; }
    /**
     * The three content getters return the included child bindings, not views.
     */
    public CoverItemBinding getLayoutFirstContent() { return tabOne; }
    public CoverItemBinding getLayoutSecondContent() { return tabTwo; }
    public CoverItemBinding getLayoutThirdContent() { return tabThree; }
    public FrameLayout getFrameLayoutPicker() { return pagerContainer; }
}
