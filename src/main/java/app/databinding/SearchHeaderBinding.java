/*
 * Concrete binding for the search filter header. Four setters each store a value, copy it into an
 * inherited field and set one dirty bit. executeBindings() reads and clears the bits under a lock
 * and rebuilds only the matching groups: 0x1 the header visibility, 0x2 the filter, sort and price
 * views and the sort label, 0x4 the count text, and 0x8 the sort name in dateView. Bit 0x20 from
 * invalidateAll() reaches all four groups.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.Common;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the search header; executeBindings() recomputes only the groups whose dirty bits are set and then
 * writes them to the views.
 */
public final class SearchHeaderBinding extends SearchBinding3 {

    /**
     * The table fills slots 8 to 12, and of these the constructor reads only slot 10, as
     * sortLabel.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362330, 8);
        sViewsWithIds.put(2131363910, 9);
        sViewsWithIds.put(2131363697, 10);
        sViewsWithIds.put(2131362853, 11);
        sViewsWithIds.put(2131364033, 12);
    }

    public long mDirtyFlags;

    public SearchHeaderBinding(View root) {
        this(null, root, mapBindings(null, root, 13, null, sViewsWithIds));
    }

    private SearchHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is headerLayout, 1 filterLayout, 3 sortLayout, 10 sortLabel, 6 entryLabel, 2
        // priceView, 7 dateView and 4 countView.
        this(bindingComponent, root, (ConstraintLayout) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.filterLayout.setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SearchHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root, ConstraintLayout headerLayout,
                               LinearLayout filterLayout, LinearLayout sortLayout,
                               TextView sortLabel, TextView entryLabel,
                               TextView priceView, TextView dateView,
                               TextView countView) {
        super(bindingComponent, root, headerLayout, filterLayout, sortLayout, sortLabel, entryLabel, priceView, dateView,
                countView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, which every group mask in executeBindings() (0x21, 0x22, 0x24, 0x38) includes, so a
            // full invalidation rebinds every view.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over from an earlier invalidation counts as pending, not only the ones
            // set by invalidateAll().
            if (mDirtyFlags != 0) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each inherited field is read once into a local, so every group below uses the same value
        // for its computation and its write.
        int entryPointTypeIndex = sortIndex;
        Common.SearchEntryPointType entryPointType = this.entryPoint;
        int entryIndex = this.entryIndex;
        Context eContext = context;
        Common.SearchSortType sortType = this.sortType;

        // the header layout is only shown while the mode is 0
        int headerLayoutVisibility = 0;
        // For example, sortIndex 0 makes the header layout VISIBLE and 3 makes it GONE, and the
        // write happens only when bit 0x1 or 0x20 is set.
        if ((dirtyFlags & 0x21L) != 0) {
            boolean modeIsZero = entryPointTypeIndex == 0;
            if ((dirtyFlags & 0x21L) != 0) {
                dirtyFlags |= modeIsZero ? 0x2000L : 0x1000L;
            }
            headerLayoutVisibility = modeIsZero ? View.VISIBLE : View.GONE;
        }

        String sortLabelText = null;
        int filterLayoutVisibility = 0;
        int sortLayoutVisibility = 0;
        int priceViewVisibility = 0;
        if ((dirtyFlags & 0x22L) != 0) {
            // A null entry point matches neither constant, so it gets the non-search label, a GONE
            // filter layout, a VISIBLE sort layout and a VISIBLE price view.
            boolean typeNameSearchBoolean = entryPointType == Common.SearchEntryPointType.SEARCH;
            boolean typeNameCategoryBoolean = entryPointType == Common.SearchEntryPointType.CATEGORY;
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= typeNameSearchBoolean ? 0x28080L : 0x14040L;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= typeNameCategoryBoolean ? 0x200L : 0x100L;
            }
            // The label is loaded from sortLabel's own resources and switches between two strings
            // depending on whether the entry point is SEARCH.
            sortLabelText = this.sortLabel.getResources().getString(
                    typeNameSearchBoolean ? 2131886657 : 2131886656);
            // For example, SEARCH shows the filter layout and hides the sort layout, while
            // CATEGORY hides the filter layout, shows the sort layout and hides the price view.
            filterLayoutVisibility = typeNameSearchBoolean ? View.VISIBLE : View.GONE;
            sortLayoutVisibility = typeNameSearchBoolean ? View.GONE : View.VISIBLE;
            priceViewVisibility = typeNameCategoryBoolean ? View.GONE : View.VISIBLE;
        }

        // the count label is hidden while the count is 0
        String countString = null;
        int entryLabelVisibility = 0;
        if ((dirtyFlags & 0x24L) != 0) {
            // For example, entryIndex 0 writes "0" and hides the label, while 12 writes "12" and
            // shows it.
            countString = Integer.toString(entryIndex);
            boolean countIsZero = entryIndex == 0;
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= countIsZero ? 0x800L : 0x400L;
            }
            entryLabelVisibility = countIsZero ? View.GONE : View.VISIBLE;
        }

        String typeName = null;
        // With a null sortType the name stays null, and when this group runs dateView receives
        // null.
        if ((dirtyFlags & 0x38L) != 0 && sortType != null) {
            typeName = sortType.getName(eContext);
        }

        // Each write is guarded by the same mask as its computation, so a group that was not
        // recomputed never writes the zero or null defaults of its locals.
        if ((dirtyFlags & 0x21L) != 0) {
            this.headerLayout.setVisibility(headerLayoutVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.filterLayout.setVisibility(filterLayoutVisibility);
            this.sortLayout.setVisibility(sortLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortLabel, sortLabelText);
            this.priceView.setVisibility(priceViewVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.entryLabel, countString);
            this.entryLabel.setVisibility(entryLabelVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, typeName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable id is handled, so values reach this binding
        // only through the typed setters below.
        return false;
    }

    public static SearchHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    private Object mFilterSize;

    public Object getFilterSize() {
        return mFilterSize;
    }

    public void setFilterSize(Object filterSize) {
        this.mFilterSize = filterSize;
        // The cast unboxes into the inherited int field, so a null argument throws
        // NullPointerException and a non-Integer throws ClassCastException, before any bit is set.
        this.sortIndex = (Integer) filterSize;
        // The bit is ORed in under the lock, so it joins any bits already pending and is not lost
        // to a concurrent executeBindings() clearing the flags.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    private Object mSearchSize;

    public Object getSearchSize() {
        return mSearchSize;
    }

    public void setSearchSize(Object searchSize) {
        this.mSearchSize = searchSize;
        // As in setFilterSize(), the value is unboxed, so null throws NullPointerException.
        this.entryIndex = (Integer) searchSize;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        requestRebind();
    }

    private kr.co.quasanex.youngkangapp.common.Common.SearchSortType mSort;

    public kr.co.quasanex.youngkangapp.common.Common.SearchSortType getSort() {
        return mSort;
    }

    public void setSort(kr.co.quasanex.youngkangapp.common.Common.SearchSortType sort) {
        this.mSort = sort;
        this.sortType = sort;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        requestRebind();
    }

    private Object mType;

    public Object getType() {
        return mType;
    }

    public void setType(Object type) {
        this.mType = type;
        // A non-null object of another type throws ClassCastException here, while null is accepted
        // and treated as neither SEARCH nor CATEGORY.
        this.entryPoint = (Common.SearchEntryPointType) type;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        requestRebind();
    }
}
