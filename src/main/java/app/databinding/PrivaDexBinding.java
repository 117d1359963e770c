/*
 * Binds the fragment_my_reading_record_contents layout to the views its abstract base holds. The
 * public constructor has ViewDataBinding.mapBindings walk the root into a 47-slot array, placing
 * each view whose id is in VIEWS_WITH_IDS at that id's index. The private constructor casts chosen
 * slots into the base constructor, keeps three more views from slots 44 to 46, tags the root and
 * marks the binding dirty. With no variables and no observed fields, executeBindings only clears
 * dirtyFlags and setVariable accepts nothing. The getters return base views under the names the
 * screens use.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.ProportionalBarView;
import androidx.databinding.DataBindingComponent;

public final class PrivaDexBinding extends AbstractPrivaDexBinding {
    // Views the kr screens read under these names.
    public android.view.View layoutNoCategory;
    /**
     * Held as plain View, with no cast to a more specific widget type.
     */
    public android.view.View buttonRecommendQuote;
    public android.view.View buttonRecommendOpinion;

    // Maps view ids to their binding indexes.
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Pending-rebind bits: -1 right after construction, 1 after invalidateAll, 0 once
     * executeBindings has run.
     */
    public long dirtyFlags;

    static {
        // Keys are view ids and values are slot indexes into the array mapBindings fills; each
        // index is used once.
        SparseIntArray sparsearray = new SparseIntArray();
        sparsearray.put(2131362072, 1);
        sparsearray.put(2131362330, 2);
        sparsearray.put(2131364003, 3);
        sparsearray.put(2131362383, 4);
        sparsearray.put(2131362384, 5);
        sparsearray.put(2131363763, 6);
        sparsearray.put(2131364075, 7);
        sparsearray.put(2131362831, 8);
        sparsearray.put(2131362731, 9);
        sparsearray.put(2131363218, 10);
        sparsearray.put(2131362418, 11);
        sparsearray.put(2131364194, 12);
        sparsearray.put(2131364193, 13);
        sparsearray.put(2131362810, 14);
        sparsearray.put(2131363835, 15);
        sparsearray.put(2131362419, 16);
        sparsearray.put(2131364196, 17);
        sparsearray.put(2131364195, 18);
        sparsearray.put(2131362811, 19);
        sparsearray.put(2131364076, 20);
        sparsearray.put(2131363836, 21);
        sparsearray.put(2131364316, 22);
        sparsearray.put(2131363487, 23);
        sparsearray.put(2131362363, 24);
        sparsearray.put(2131363896, 25);
        sparsearray.put(2131362043, 26);
        sparsearray.put(2131362813, 27);
        sparsearray.put(2131364279, 28);
        sparsearray.put(2131363845, 29);
        sparsearray.put(2131362034, 30);
        sparsearray.put(2131362287, 31);
        sparsearray.put(2131363812, 32);
        sparsearray.put(2131362286, 33);
        sparsearray.put(2131362033, 34);
        sparsearray.put(2131362104, 35);
        sparsearray.put(2131363475, 36);
        sparsearray.put(2131362035, 37);
        sparsearray.put(2131363894, 38);
        sparsearray.put(2131361977, 39);
        sparsearray.put(2131362074, 40);
        sparsearray.put(2131362907, 41);
        sparsearray.put(2131362073, 42);
        sparsearray.put(2131362890, 43);
        // These three entries use named ids and fill the last slots, 44 to 46, which the
        // constructor copies into the three public fields.
        sparsearray.put(kr.co.quasanex.youngkangapp.R.id.layout_no_category, 44);
        sparsearray.put(kr.co.quasanex.youngkangapp.R.id.button_recommend_quote, 45);
        sparsearray.put(kr.co.quasanex.youngkangapp.R.id.button_recommend_opinion, 46);
        VIEWS_WITH_IDS = sparsearray;
    }

    public PrivaDexBinding(View root) {
        // 47 is one more than the highest index in VIEWS_WITH_IDS, so every index in the table has
        // a slot in the array.
        this(null, root, mapBindings(null, root, 47, null, VIEWS_WITH_IDS));
    }

    private PrivaDexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Forty-four slots, indexes 0 to 43, the largest set in this mapper; image43 uses the last
        // index.
        // The scroll view at index 0 is the root here and is passed into the constructor, not only
        // cleared.
        this(bindingComponent, root, (Button) bindings[39], (CardView) bindings[30], (CardView) bindings[37], (CardView) bindings[42], (CardView) bindings[40], (ProportionalBarView) bindings[35], (ConstraintLayout) bindings[33], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[16], (ImageView) bindings[9], (ImageView) bindings[14], (ImageView) bindings[19], (ImageView) bindings[27], (ImageView) bindings[8], (LinearLayout) bindings[10], (RecyclerView) bindings[36], (RecyclerView) bindings[23], (NestedScrollView) bindings[0], (TextView) bindings[6], (TextView) bindings[15], (TextView) bindings[21], (TextView) bindings[29], (TextView) bindings[25], (TextView) bindings[7], (TextView) bindings[20], (TextView) bindings[13], (TextView) bindings[18], (View) bindings[28], (View) bindings[22]);
        // Marks every bit dirty; invalidateAll below then narrows it to 1.
        this.dirtyFlags = -1L;
        // Clears the tag mapBindings read from the root before setRootTag records this binding on
        // it.
        this.scrollView.setTag(null);
        // Slots 44 to 46 are null if the inflated layout has no view with the matching id.
        this.layoutNoCategory = (android.view.View) bindings[44];
        this.buttonRecommendQuote = (android.view.View) bindings[45];
        this.buttonRecommendOpinion = (android.view.View) bindings[46];
        setRootTag(root);
        // Raises the flag and asks for a rebind, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    public PrivaDexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button button, CardView card1, CardView card2, CardView card3, CardView card4, ProportionalBarView barView, ConstraintLayout layout1, ConstraintLayout layout2, ConstraintLayout layout3, ConstraintLayout layout4, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, LinearLayout linearLayout, RecyclerView list1, RecyclerView list2, NestedScrollView scrollView, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6, TextView text7, TextView text8, TextView text9, View view1, View view2) {
        super(bindingComponent, root, button, card1, card2, card3, card4, barView, layout1, layout2, layout3, layout4, image1, image2, image3, image4, image5, linearLayout, list1, list2, scrollView, text1, text2, text3, text4, text5, text6, text7, text8, text9, view1, view2);
    }



    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never asks for a rebind.
        return false;
    }






@Override
public final void executeBindings() {
    synchronized (this) {
        // No expressions are bound to views; a pass only clears the flags so hasPendingBindings
        // turns false.
        dirtyFlags = 0x0L;
    }

}



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0x0L;
        }
    }



    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        // Schedules executeBindings to run later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is known to this layout, so every call reports it as not handled and
        // stores nothing.
        return false;
    }

    public static PrivaDexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return inflateInternal(inflater, R.layout.fragment_my_reading_record_contents, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public TextView getTextViewAmountReading() { return titleText; }
    /**
     * Each getter only renames a base field; the view returned is whatever slot the private
     * constructor passed in that position.
     */
    public TextView getTextViewBookTitle() { return labelOne; }
    public TextView getTextViewPeriod() { return unitText; }
    public TextView getTextViewReadingCountChange() { return subtitleText; }
    public TextView getTextViewReadingDescription() { return labelThree; }
    public TextView getTextViewReadingEmpty() { return labelTwo; }
    public TextView getTextViewReadingHours() { return labelFive; }
    public TextView getTextViewReadingTimeChange() { return valueText; }
    public TextView getTextViewTotalReadingCount() { return labelFour; }
    public ImageView getImageViewAiBullet() { return iconOne; }
    public ImageView getImageViewCompareTotalReadingCount() { return iconTwo; }
    public ImageView getImageViewCompareTotalReadingTime() { return iconThree; }
    public ImageView getImageViewCover() { return iconFour; }
    public ImageView getImageViewEmoji() { return iconFive; }
    public ConstraintLayout getConstraintLayoutCategories() { return rowOne; }
    public ConstraintLayout getConstraintLayoutHeader() { return rowTwo; }
    public ConstraintLayout getConstraintLayoutNoReadBooks() { return rowThree; }
    public ConstraintLayout getConstraintLayoutTotalReadingTime() { return rowFour; }
    public LinearLayout getLinearLayoutReadingInfo() { return footer; }
    public RecyclerView getRecyclerViewCategories() { return listRecycler; }
    public RecyclerView getRecyclerViewReadBooks() { return gridRecycler; }
    public ProportionalBarView getProportionalBarView() { return proportionBar; }
    public CardView getCardViewCategoryStatus() { return firstCard; }
    public CardView getCardViewCategoryStatusEmpty() { return secondCard; }
}
