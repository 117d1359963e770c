/*
 * Binding for the review and rating screen with no bound variables, so its dirty flags only carry
 * one invalidate bit that is set, reported and cleared. The View constructor maps 26 slots once
 * and passes fourteen views to AbstractRatingBinding's constructor. It then assigns twelve more
 * fields directly, records itself on the root and requests the first binding pass. VIEW_IDS is
 * filled across three static blocks, and the last two key their entries by named R.id constants.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar;

public final class DetailRatingBinding extends AbstractRatingBinding  {

    /**
     * Slots 1 to 16 are added here and slots 17 to 25 in the static blocks at the end of the
     * class. Static initializers run in textual order when the class loads, so every entry exists
     * before any constructor calls mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362390, 1);
        VIEW_IDS.put(2131362274, 2);
        VIEW_IDS.put(2131363962, 3);
        VIEW_IDS.put(2131362915, 4);
        VIEW_IDS.put(2131363464, 5);
        VIEW_IDS.put(2131363948, 6);
        VIEW_IDS.put(2131362417, 7);
        VIEW_IDS.put(2131362403, 8);
        VIEW_IDS.put(2131364176, 9);
        VIEW_IDS.put(2131363465, 10);
        VIEW_IDS.put(2131364132, 11);
        VIEW_IDS.put(2131363777, 12);
        VIEW_IDS.put(2131363259, 13);
        VIEW_IDS.put(2131361983, 14);
        VIEW_IDS.put(2131364092, 15);
        VIEW_IDS.put(2131363890, 16);
    }
    public long mDirtyFlags;

    public DetailRatingBinding(View root) {
        // 26 slots cover indices 0 through 25, the highest value VIEW_IDS ends up holding.
        this(root, ViewDataBinding.mapBindings(null, root, 26, null, VIEW_IDS));
    }

    // Receives the views mapped once from the root's tags.
    private DetailRatingBinding(View root, Object[] bindings) {
        // The base constructor takes the views by position, and the slot indices here are not in
        // ascending order, so each slot must stay aligned with its parameter.
        super(null, root, (Button) bindings[14], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[7], (ImageView) bindings[4], (LinearLayout) bindings[13], (WelaaaRatingBar) bindings[5], (RatingBar) bindings[10], (TextView) bindings[16], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[15], (TextView) bindings[11]);
        // Every bit set marks everything dirty until invalidateAll below replaces the value with
        // 0x1.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
    // These fields are not parameters of the base constructor, so they are assigned after super
    // returns. Slots 5, 14 and 15 were also handed to super above.
    this.constraintLayoutBg = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
    this.linearLayoutUsageContainer = (android.widget.LinearLayout) bindings[18];
    this.textViewIsComingSoon = (android.widget.TextView) bindings[19];
    this.textViewLabelRating = (android.widget.TextView) bindings[20];
    this.textViewEmpty = (android.widget.TextView) bindings[21];
    this.textViewTotalRating = (android.widget.TextView) bindings[22];
    this.constraintLayoutTotalAverage = (androidx.constraintlayout.widget.ConstraintLayout) bindings[23];
    this.constraintLayoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[24];
    this.ratingBarMyRating = (kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar) bindings[5];
    this.buttonLeaveReview = (android.widget.Button) bindings[14];
    this.imageViewReset = (android.widget.ImageView) bindings[25];
    this.textViewReviewCount = (android.widget.TextView) bindings[15];
        // Stores this binding on the root view, so DataBindingUtil can find it again for that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; executeBindings just clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // no binding fields
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    /**
     * Binds a view already inflated from the review rating layout through ViewDataBinding.bind and
     * the default component. The cast requires the binding created for that layout to be this
     * class.
     */
    public static DetailRatingBinding bind(View view) {
        return (DetailRatingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_review_rating);
    }
  static {
    // These keys fill slots 17 to 24, which the constructor reads into the extra fields.
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_bg, 17);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_usage_container, 18);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.text_view_is_coming_soon, 19);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.text_view_label_rating, 20);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.text_view_empty, 21);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.text_view_total_rating, 22);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_total_average, 23);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_root, 24);
  }
  static {
    // Fills slot 25, which the constructor reads into imageViewReset.
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.image_view_reset, 25);
  }
}
