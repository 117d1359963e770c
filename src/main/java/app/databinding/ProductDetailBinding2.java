/*
 * Binds the this-month pager layout. The public constructor maps ids into a 27-slot array. The
 * private one passes two icons, two row layouts and five labels to PairRowBinding, clears the tags
 * on slots 0 to 7, and copies slots 8, 9, 11, 13 and 14 to 26 into public fields. invalidateAll
 * sets dirty bit 4 and setMonthData sets bit 2. executeBindings sets pressed alpha on both panels
 * when bit 4 is set, and clears all five labels' text when bit 2 or 4 is set. setFragment and
 * setViewModel store a value and request a rebind without setting a bit.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class ProductDetailBinding2 extends PairRowBinding  {
    // Views the kr screens read under these names.
    public android.widget.ImageView imageViewMainCover;
    public android.widget.ImageView imageViewSubCover1;
    public android.widget.ImageView imageViewSubCover2;
    public android.widget.ImageView imageViewSubCover3;
    public androidx.cardview.widget.CardView cardViewMainCover;
    public androidx.cardview.widget.CardView cardViewMiddle;
    public androidx.cardview.widget.CardView cardViewBottom;
    public android.widget.TextView textViewMonth;
    public android.widget.ImageView imageViewMove;
    public androidx.constraintlayout.widget.ConstraintLayout layoutCategory;
    public androidx.constraintlayout.widget.ConstraintLayout layoutBackground;
    public android.widget.ImageView imageViewBackgroundCover;
    public androidx.cardview.widget.CardView cardViewRoot;
    // The two cover columns and their titles, found by id (ThisMonthPagerFragment sizes and fills them).
    public View layoutCoverA;
    /**
     * titleA is slot 9 and titleB slot 13, while layoutCoverA and layoutCoverB come from slots 8
     * and 11; slots 10 and 12 between them go to the superclass as the two icons.
     */
    public TextView titleA;
    public View layoutCoverB;
    public TextView titleB;

    /**
     * Only slots 8 to 26 have id entries; slots 1 to 7, which the constructor reads as row layouts
     * and labels, have none here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 8 to 13 use literal ids, and 14 to 26 use named R.id constants; each slot must
        // match the index the private constructor reads.
        sViewsWithIds.put(2131362628, 8);
        sViewsWithIds.put(2131363248, 9);
        sViewsWithIds.put(2131362707, 10);
        sViewsWithIds.put(2131363737, 11);
        sViewsWithIds.put(2131362708, 12);
        sViewsWithIds.put(2131363738, 13);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_main_cover, 14);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_sub_cover1, 15);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_sub_cover2, 16);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_sub_cover3, 17);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_main_cover, 18);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_middle, 19);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_bottom, 20);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_month, 21);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_move, 22);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_category, 23);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_background, 24);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_background_cover, 25);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_root, 26);
    }

    public ProductDetailBinding2(View root) {
        // 27 slots: index 0 for the root LinearLayout and 1 to 26 for the views; the count must be
        // larger than the highest slot, 26.
        this(null, root, mapBindings(null, root, 27, null, sViewsWithIds));
    }

    private ProductDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows PairRowBinding's parameters: icons from slots 10 and 12, rows from 2 and
        // 5, then labels from 3, 6, 1, 4 and 7, so labelOne is slot 3, not slot 1.
        this(bindingComponent, root, (ImageView) bindings[10], (ImageView) bindings[12], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[7]);
        // Assigned after this(...); invalidateAll at the end replaces -1 with 4.
        this.mDirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        // Read after the superclass views are set and the tags on slots 0 to 7 cleared; these
        // casts throw ClassCastException if a view of another type has the id.
        this.layoutCoverA = (View) bindings[8];
        this.titleA = (TextView) bindings[9];
        this.layoutCoverB = (View) bindings[11];
        this.titleB = (TextView) bindings[13];
        this.imageViewMainCover = (android.widget.ImageView) bindings[14];
        this.imageViewSubCover1 = (android.widget.ImageView) bindings[15];
        this.imageViewSubCover2 = (android.widget.ImageView) bindings[16];
        this.imageViewSubCover3 = (android.widget.ImageView) bindings[17];
        this.cardViewMainCover = (androidx.cardview.widget.CardView) bindings[18];
        this.cardViewMiddle = (androidx.cardview.widget.CardView) bindings[19];
        this.cardViewBottom = (androidx.cardview.widget.CardView) bindings[20];
        this.textViewMonth = (android.widget.TextView) bindings[21];
        this.imageViewMove = (android.widget.ImageView) bindings[22];
        this.layoutCategory = (androidx.constraintlayout.widget.ConstraintLayout) bindings[23];
        this.layoutBackground = (androidx.constraintlayout.widget.ConstraintLayout) bindings[24];
        this.imageViewBackgroundCover = (android.widget.ImageView) bindings[25];
        this.cardViewRoot = (androidx.cardview.widget.CardView) bindings[26];
        // Tags the root with this binding once every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    public ProductDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView iconLeft, ImageView iconRight, ConstraintLayout rowLeft, ConstraintLayout rowRight, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
        super(bindingComponent, root, iconLeft, iconRight, rowLeft, rowRight, labelOne, labelTwo, labelThree, labelFour, labelFive);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so a setMonthData made during the pass sets bit 2
            // again for the next pass.
            mDirtyFlags = 0L;
        }
        // Masks bits 2 (setMonthData) and 4 (invalidateAll). After setMonthData alone the word is
        // 2: 6 & 2 = 2 clears the labels, while 2 & 4 = 0 skips the pressed alpha. After
        // construction the word is 4, so both steps run.
        long labelDirtyFlags = 6L & dirtyFlags;
        if ((dirtyFlags & 0x4L) != 0L) {
            // Applies BindingUtils.setPressedAlpha to each panel with its icon; this runs only on
            // bit 4, so setMonthData never reapplies it.
            BindingUtils.setPressedAlpha(this.leftPanel, this.leftIcon);
            BindingUtils.setPressedAlpha(this.rightPanel, this.rightIcon);
        }
        if (labelDirtyFlags != 0L) {
            // Each label's text is set to null, whatever mMonthData holds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFour, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFive, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 4, dropping a pending bit 2; the labels are still cleared because 4 is
            // inside mask 6.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for any id without storing the value; values come in through the setters
        // below.
        return true;
    }

    public static ProductDetailBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag through to the library.
        return inflateInternal(inflater, R.layout.fragment_this_month_pager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    private Object mFragment;

    public Object getFragment() {
        return mFragment;
    }

    public void setFragment(Object fragment) {
        // Stores the fragment and requests a rebind but sets no dirty bit, so unless another bit
        // is pending the pass changes no view.
        this.mFragment = fragment;
        requestRebind();
    }

    private Object mViewModel;

    public Object getViewModel() {
        return mViewModel;
    }

    public void setViewModel(Object viewModel) {
        // Works like setFragment: the value is kept for getViewModel, and no dirty bit is set.
        this.mViewModel = viewModel;
        requestRebind();
    }

    public static ProductDetailBinding2 inflate(LayoutInflater inflater) {
        // Convenience overload: no parent and not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Read only through getMonthData; executeBindings does not use it.
     */
    private kr.co.quasanex.youngkangapp.connection.request.APIContentsAuiobooksBotm.MonthData mMonthData;

    public kr.co.quasanex.youngkangapp.connection.request.APIContentsAuiobooksBotm.MonthData getMonthData() {
        return mMonthData;
    }

    public void setMonthData(kr.co.quasanex.youngkangapp.connection.request.APIContentsAuiobooksBotm.MonthData monthData) {
        this.mMonthData = monthData;
        synchronized (this) {
            // ORs in bit 2 so a pending invalidateAll bit 4 is kept; the next pass then clears the
            // labels.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }
}
