/*
 * Binds the today-kids fragment layout and keeps its views in public fields of this class rather
 * than in superclass finals. The public constructor maps 41 ids into a 42-slot array. The private
 * one calls BindingBase with the root, a fieldCount of 0 and the component, clears the root's tag,
 * copies slots 17 to 41 into the named fields, tags the root with this binding and invalidates.
 * Dirty tracking is one long: invalidateAll sets 1 and requests a rebind, executeBindings clears
 * it without touching any view, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ListGridBinding extends BindingBase  {
    // Variables the kr screens set on this binding.
    public kr.co.quasanex.youngkangapp.scene.fragment.viewpager.TodayKidsPagerFragment fragment;
    public kr.co.quasanex.youngkangapp.scene.viewModel.main.MonthViewModel viewModel;
    // Views the kr screens read under these names.
    public androidx.cardview.widget.CardView cardViewRoot;
    /**
     * monthText and yearText come from slots 31 and 32, and cardViewRoot above from slot 30.
     */
    public android.widget.TextView monthText;
    public android.widget.TextView yearText;
    /**
     * The background cover comes from slot 33; the four cards below take slots 34 to 37 and the
     * four cover images slots 38 to 41, in the same numbered order.
     */
    public android.widget.ImageView imageViewBackgroundCover;
    public androidx.cardview.widget.CardView cardView1;
    public androidx.cardview.widget.CardView cardView2;
    public androidx.cardview.widget.CardView cardView3;
    public androidx.cardview.widget.CardView cardView4;
    public android.widget.ImageView coverImage1;
    public android.widget.ImageView coverImage2;
    public android.widget.ImageView coverImage3;
    public android.widget.ImageView coverImage4;
    // Views the kr screens read under these names.
    public android.widget.ImageView imageViewFirst;
    /**
     * imageViewFirst above and these three come from slots 17 to 20, first to fourth.
     */
    public android.widget.ImageView imageViewSecond;
    public android.widget.ImageView imageViewThird;
    public android.widget.ImageView imageViewFourth;
    /**
     * textViewMonth and textViewTitle take slots 21 and 22.
     */
    public android.widget.TextView textViewMonth;
    public android.widget.TextView textViewTitle;
    /**
     * The four cards take slots 23 to 26, and the container and the top and bottom layouts take
     * slots 27 to 29.
     */
    public androidx.cardview.widget.CardView cardViewFirst;
    public androidx.cardview.widget.CardView cardViewSecond;
    public androidx.cardview.widget.CardView cardViewThird;
    public androidx.cardview.widget.CardView cardViewFourth;
    public android.widget.LinearLayout linearLayoutContainer;
    public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutTop;
    public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBottom;

    /**
     * Keys are view ids and values are slot indices; slots 1 to 16 use literal ids, and 17 to 41
     * use named R.id constants.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 1 to 16 are filled by mapBindings, but no field in this class receives them; the
        // constructor reads only slot 0 and slots 17 to 41.
        sViewsWithIds.put(2131362330, 1);
        sViewsWithIds.put(2131363998, 2);
        sViewsWithIds.put(2131363849, 3);
        sViewsWithIds.put(2131363162, 4);
        sViewsWithIds.put(2131362411, 5);
        sViewsWithIds.put(2131362052, 6);
        sViewsWithIds.put(2131362837, 7);
        sViewsWithIds.put(2131362660, 8);
        sViewsWithIds.put(2131362077, 9);
        sViewsWithIds.put(2131362922, 10);
        sViewsWithIds.put(2131362279, 11);
        sViewsWithIds.put(2131362083, 12);
        sViewsWithIds.put(2131362939, 13);
        sViewsWithIds.put(2131362661, 14);
        sViewsWithIds.put(2131362053, 15);
        sViewsWithIds.put(2131362840, 16);
        // Each slot from here must match the index the private constructor reads for the same
        // name, e.g. image_view_first to 17 to imageViewFirst. Renumbering one side alone puts a
        // view into the wrong field or throws ClassCastException on the cast.
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_first, 17);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_second, 18);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_third, 19);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_fourth, 20);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_month, 21);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_title, 22);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_first, 23);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_second, 24);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_third, 25);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_fourth, 26);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_container, 27);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_top, 28);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_bottom, 29);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_root, 30);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.month_text, 31);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.year_text, 32);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_background_cover, 33);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view1, 34);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view2, 35);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view3, 36);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view4, 37);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.cover_image1, 38);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.cover_image2, 39);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.cover_image3, 40);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.cover_image4, 41);
    }

    public ListGridBinding(View root) {
        // 42 slots cover index 0 for the root and 1 to 41 for the ids; the count must be larger
        // than the highest slot, 41.
        this(null, root, mapBindings(null, root, 42, null, sViewsWithIds));
    }

    private ListGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as BindingBase's fieldCount. None of the views go to the superclass; they are
        // stored in this class's fields below.
        this(root, 0, bindingComponent);
        // Assigned after the this(...) call, which Java requires first; invalidateAll at the end
        // replaces -1 with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each cast runs once, here. A view of a different type under the same id throws
        // ClassCastException at construction, and an id the inflated layout lacks leaves that
        // field null.
        this.imageViewFirst = (android.widget.ImageView) bindings[17];
        this.imageViewSecond = (android.widget.ImageView) bindings[18];
        this.imageViewThird = (android.widget.ImageView) bindings[19];
        this.imageViewFourth = (android.widget.ImageView) bindings[20];
        this.textViewMonth = (android.widget.TextView) bindings[21];
        this.textViewTitle = (android.widget.TextView) bindings[22];
        this.cardViewFirst = (androidx.cardview.widget.CardView) bindings[23];
        this.cardViewSecond = (androidx.cardview.widget.CardView) bindings[24];
        this.cardViewThird = (androidx.cardview.widget.CardView) bindings[25];
        this.cardViewFourth = (androidx.cardview.widget.CardView) bindings[26];
        this.linearLayoutContainer = (android.widget.LinearLayout) bindings[27];
        this.constraintLayoutTop = (androidx.constraintlayout.widget.ConstraintLayout) bindings[28];
        this.constraintLayoutBottom = (androidx.constraintlayout.widget.ConstraintLayout) bindings[29];
        this.cardViewRoot = (androidx.cardview.widget.CardView) bindings[30];
        this.monthText = (android.widget.TextView) bindings[31];
        this.yearText = (android.widget.TextView) bindings[32];
        this.imageViewBackgroundCover = (android.widget.ImageView) bindings[33];
        this.cardView1 = (androidx.cardview.widget.CardView) bindings[34];
        this.cardView2 = (androidx.cardview.widget.CardView) bindings[35];
        this.cardView3 = (androidx.cardview.widget.CardView) bindings[36];
        this.cardView4 = (androidx.cardview.widget.CardView) bindings[37];
        this.coverImage1 = (android.widget.ImageView) bindings[38];
        this.coverImage2 = (android.widget.ImageView) bindings[39];
        this.coverImage3 = (android.widget.ImageView) bindings[40];
        this.coverImage4 = (android.widget.ImageView) bindings[41];
        // Tags the root with this binding only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    public ListGridBinding(View root, int fieldCount, Object bindingComponent) {
        super(root, fieldCount, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from any field, so a pass only resets the word.
            mDirtyFlags = 0L;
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
            // Assigns rather than ORs; the -1 from construction becomes 1.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for any id without storing the value.
        return true;
    }

    public static ListGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates into the given parent; with attachToRoot true the root is also added to it.
        return inflateInternal(inflater, R.layout.fragment_today_kids, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
