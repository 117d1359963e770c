/*
 * Binds the search screen. It shows a category header or a search tab depending on the view
 * model's entry point type, and shows the panel included from the hot keyword layout only when the
 * screen was opened from search with no keyword. It also runs four child bindings for the included
 * layouts. Changes reach the dirty flags through invalidateAll(), which also invalidates every
 * child, and through onFieldChange(), which the observed entry point LiveData and the children
 * call. executeBindings() takes and clears the flags under the lock, computes visibilities from
 * the view model, writes them, hands the view model to two children and then runs each child's
 * pending bindings.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.main.data.SearchViewModel;
import kr.co.quasanex.youngkangapp.common.Common;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SearchFragmentBinding extends HomeBinding {

    /**
     * Describes the layouts included in this one, so that mapBindings() returns child bindings for
     * them instead of plain views.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots, matching the count passed to mapBindings() in the constructor.
        sIncludes = new IncludedLayouts(11);
        // Under slot 0, the root, the hot keyword and no result layouts fill slots 4 and 5.
        sIncludes.setIncludes(0, new String[]{"layout_search_hot_keyword", "layout_search_no_result"}, new int[]{4, 5}, new int[]{2131558853, 2131558854});
        // Under slot 1, the linear layout, the category header and search header layouts fill
        // slots 2 and 3.
        sIncludes.setIncludes(1, new String[]{"layout_category_header", "layout_search_header"}, new int[]{2, 3}, new int[]{2131558806, 2131558851});
        // Plain views with ids take slots 6 to 10: slot 10 becomes the card view, slots 8 and 9
        // the two lists, and slot 7 the plain view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362302, 6);
        sViewsWithIds.put(2131364309, 7);
        sViewsWithIds.put(2131363477, 8);
        sViewsWithIds.put(2131363478, 9);
        sViewsWithIds.put(2131362085, 10);
    }

    /**
     * Bit 0x1 marks the entry point LiveData as changed, 0x2 the tab panel, 0x4 the bottom panel,
     * 0x8 the header panel, 0x10 the footer panel, and 0x100 a full invalidation.
     */
    public long mDirtyFlags;

    public SearchFragmentBinding(View root) {
        this(null, root, mapBindings(null, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This local is never read. The sIncludes table is passed directly on the next line.
        // This is the only case here with an includes table. Without it, the nested layouts in
        // slots 2 to 5 would not come back as bindings, and the casts to binding types below would
        // fail.
        // Slots 2 to 5 hold child bindings for included layouts, not plain views.
        this(bindingComponent, root, (CardView) bindings[10], (CardBaseBinding) bindings[2], (ConstraintLayout) bindings[0], (SearchBarBinding) bindings[3], (FooterPanel) bindings[4], (ButtonBinding2) bindings[5], (LinearLayout) bindings[1], (RecyclerView) bindings[8], (RecyclerView) bindings[9], (View) bindings[7]);
        // All bits stay set until the invalidateAll() call below replaces them with 0x100.
        this.mDirtyFlags = -1L;
        // Each child binding is tied to this one, so a rebind the child requests is routed through
        // this binding; the null checks let an absent include pass.
        ViewDataBinding headerBinding = this.headerPanel;
        if (headerBinding != null) {
          setContainedBinding(headerBinding);
        }
        this.rootLayout.setTag(null);
        ViewDataBinding tabBinding = this.tabPanel;
        if (tabBinding != null) {
          setContainedBinding(tabBinding);
        }
        ViewDataBinding searchBinding = this.footerPanel;
        if (searchBinding != null) {
          setContainedBinding(searchBinding);
        }
        ViewDataBinding fieldBinding = this.bottomPanel;
        if (fieldBinding != null) {
          setContainedBinding(fieldBinding);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // invalidateAll() calls into each of the four children, so all of them must be non-null by
        // this point.
        invalidateAll();
    }

    public SearchFragmentBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final CardView cardView, final CardBaseBinding headerPanel, final ConstraintLayout contentLayout, final SearchBarBinding tabPanel, final FooterPanel footerPanel, final ButtonBinding2 bottomPanel, final LinearLayout linearLayout, final RecyclerView firstList, final RecyclerView secondList, final View view) {
        super(bindingComponent, root, cardView, headerPanel, contentLayout, tabPanel, footerPanel, bottomPanel, linearLayout, firstList, secondList, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flags are checked first, then each child in turn; the first pending
        // one ends the search with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerPanel.hasPendingBindings()) {
            return true;
        }
        if (tabPanel.hasPendingBindings()) {
            return true;
        }
        if (footerPanel.hasPendingBindings()) {
            return true;
        }
        if (bottomPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x100, which falls in both the 0x181 and 0x180
                // masks, so the next pass recomputes every visibility.
                mDirtyFlags = 0x100L;
        }
        headerPanel.invalidateAll();
        tabPanel.invalidateAll();
        footerPanel.invalidateAll();
        bottomPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object $internalObj, final int fieldId) {
        // localFieldId is the slot registered through updateLiveDataRegistration(); slot 0 is entryPointType and 1 to 4 are
        // the children.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntryPointType((androidx.lifecycle.MutableLiveData) $internalObj, fieldId);
            case 1 :
                return onChangeTabPanel((SearchBarBinding) $internalObj, fieldId);
            case 2 :
                return onChangeBottomPanel((ButtonBinding2) $internalObj, fieldId);
            case 3 :
                return onChangeHeaderPanel((CardBaseBinding) $internalObj, fieldId);
            case 4 :
                return onChangeFooterPanel((FooterPanel) $internalObj, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntryPointType(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Field id 0 is the catch-all id sent when the LiveData value changes. Bit 0x1 lies only
        // in the 0x181 mask, so this change alone recomputes the header and tab visibility but not
        // the footer.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomPanel(ButtonBinding2 object, int fieldId) {
        // A bottom panel change only sets 0x4, which neither mask in executeBindings() tests. The
        // bit keeps hasPendingBindings() true until the next pass, and that pass still runs every
        // child's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderPanel(CardBaseBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabPanel(SearchBarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterPanel(FooterPanel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class is updated first, then each child, so LiveData observed in the children
        // follows the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        headerPanel.setLifecycleOwner(lifecycleOwner);
        tabPanel.setLifecycleOwner(lifecycleOwner);
        footerPanel.setLifecycleOwner(lifecycleOwner);
        bottomPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        // The flags are taken and cleared under the lock, so a change arriving mid-pass sets new
        // bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is inherited and may be null, in which case every visibility below resolves
        // to 8 (View.GONE).
        final SearchViewModel viewModelObj = mViewModel;
        int viewModelEntryPointTypeLiveGetCATEGORYViewVISIBLEViewGONE = 0;
        int viewModelEntryPointTypeLiveGetSEARCHViewVISIBLEViewGONE = 0;
        int viewModelEntryPointTypeLiveGetSEARCHViewModelKeywordLiveGetNullViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x181L) != 0) {
            // Mask 0x180 covers the full invalidation bit 0x100 and bit 0x80; a change only to the
            // entry point LiveData does not reach this block.
            if ((dirtyFlags & 0x180L) != 0) {
                // shown only when opened from search and no keyword is set yet
                final boolean viewModelEntryPointTypeLiveGetSEARCHViewModelKeywordLiveGetNull = viewModelObj != null
                        && viewModelObj.getEntryPointType().getValue() == Common.SearchEntryPointType.SEARCH
                        && viewModelObj.getKeyword().getValue() == null;
                if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModelEntryPointTypeLiveGetSEARCHViewModelKeywordLiveGetNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // For example, entry SEARCH with a null keyword gives 0 (View.VISIBLE); entry
                // SEARCH with the keyword "tea", or entry CATEGORY, gives 8 (View.GONE).
                viewModelEntryPointTypeLiveGetSEARCHViewModelKeywordLiveGetNullViewVISIBLEViewGONE = (viewModelEntryPointTypeLiveGetSEARCHViewModelKeywordLiveGetNull) ? (0) : (8);
            }

            Common.SearchEntryPointType viewModelEntryPointTypeLiveGet = null;
            androidx.lifecycle.MutableLiveData viewModelEntryPointTypeLive = null;
            if (viewModelObj != null) {
                // read viewModel.entryPointType
                viewModelEntryPointTypeLive = viewModelObj.getEntryPointType();
            }
            // Registers the LiveData in slot 0 so that its changes come back as onFieldChange(0,
            // ...); passing null, when there is no view model, drops any earlier registration.
            this.updateLiveDataRegistration(0, viewModelEntryPointTypeLive);
            if (viewModelEntryPointTypeLive != null) {
                // read viewModel.entryPointType.get()
                viewModelEntryPointTypeLiveGet = (Common.SearchEntryPointType) viewModelEntryPointTypeLive.getValue();
            }

            // A null value matches neither constant, so both the header and the tab panel end up
            // hidden.
            final boolean viewModelEntryPointTypeLiveGetCATEGORY = (viewModelEntryPointTypeLiveGet) == (Common.SearchEntryPointType.CATEGORY);
            final boolean viewModelEntryPointTypeLiveGetSEARCH = (viewModelEntryPointTypeLiveGet) == (Common.SearchEntryPointType.SEARCH);
            if((dirtyFlags & 0x181L) != 0) {
                if(viewModelEntryPointTypeLiveGetCATEGORY) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x181L) != 0) {
                if(viewModelEntryPointTypeLiveGetSEARCH) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            // read viewModel.entryPointType.get() == CATEGORY ? View.VISIBLE : View.GONE
            viewModelEntryPointTypeLiveGetCATEGORYViewVISIBLEViewGONE = (viewModelEntryPointTypeLiveGetCATEGORY) ? (0) : (8);
            // read viewModel.entryPointType.get() == SEARCH ? View.VISIBLE : View.GONE
            viewModelEntryPointTypeLiveGetSEARCHViewVISIBLEViewGONE = (viewModelEntryPointTypeLiveGetSEARCH) ? (0) : (8);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // For example, CATEGORY shows the header root and hides the tab root, and SEARCH does
            // the reverse.
            this.headerPanel.getRoot().setVisibility(viewModelEntryPointTypeLiveGetCATEGORYViewVISIBLEViewGONE);
            this.tabPanel.getRoot().setVisibility(viewModelEntryPointTypeLiveGetSEARCHViewVISIBLEViewGONE);
        }
        // The header gets the view model through a cast to CategoryCardBinding, which throws
        // ClassCastException if the included header is another binding type; the tab child gets it
        // by a direct field write.
        if ((dirtyFlags & 0x180L) != 0) {
            ((CategoryCardBinding) this.headerPanel).setCardState(viewModelObj);
            this.tabPanel.viewModel = viewModelObj;
            this.footerPanel.getRoot().setVisibility(viewModelEntryPointTypeLiveGetSEARCHViewModelKeywordLiveGetNullViewVISIBLEViewGONE);
        }
        // Children run after this binding has written their roots and inputs, so they bind with
        // the values set in this pass.
        executeBindingsOn(this.headerPanel);
        executeBindingsOn(this.tabPanel);
        executeBindingsOn(this.footerPanel);
        executeBindingsOn(this.bottomPanel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set by id on this binding.
        return false;
    }

    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the search contents layout with the default binding component.
        return inflateInternal(inflater, R.layout.fragment_search_contents, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
