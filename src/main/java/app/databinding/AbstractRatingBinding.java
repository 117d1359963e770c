/*
 * Abstract binding base for a review-rating layout. The constructor stores its views in final
 * fields. A second group of public, non-final fields under screen-facing names is declared but
 * never assigned in this class, so those fields hold null until other code sets them. bind()
 * attaches an existing view of the rating layout through the default binding component, and
 * getConstraintLayoutTotalRating() exposes constraintLayoutTotalAverage from that second group.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class AbstractRatingBinding extends ViewDataBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar ratingBarMyRating;
  /**
   * Like ratingBarMyRating above, these stay null unless a subclass or caller assigns them; the
   * constructor does not touch this group.
   */
  public android.widget.Button buttonLeaveReview;
  public android.widget.ImageView imageViewReset;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBg;
  public android.widget.LinearLayout linearLayoutUsageContainer;
  public android.widget.TextView textViewIsComingSoon;
  public android.widget.TextView textViewLabelRating;
  public android.widget.TextView textViewEmpty;
  public android.widget.TextView textViewTotalRating;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutTotalAverage;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutRoot;
  public android.widget.TextView textViewReviewCount;
    public final Button actionButton;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final ConstraintLayout fourthLayout;
    public final ImageView iconView;
    public final LinearLayout ratingContainer;
    /**
     * The custom rating bar and the platform RatingBar are kept as separate fields, so code
     * updating a rating must pick the right one.
     */
    public final WelaaaRatingBar welaaaRatingBar;
    public final RatingBar ratingBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView infoText;
    public final TextView countText;
    public final TextView dateText;

	public static final int defaultFlag = 0;

	public AbstractRatingBinding(DataBindingComponent bindingComponent, View rootLevel, Button actionButton, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, ConstraintLayout fourthLayout, ImageView iconView, LinearLayout ratingContainer, WelaaaRatingBar welaaaRatingBar, RatingBar ratingBar, TextView titleText, TextView subtitleText, TextView infoText, TextView countText, TextView dateText) {
		// Zero observable local fields, so no listeners are registered for this layout.
		super(bindingComponent, rootLevel, 0);
        this.actionButton = actionButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.iconView = iconView;
        this.ratingContainer = ratingContainer;
        this.welaaaRatingBar = welaaaRatingBar;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.countText = countText;
        this.dateText = dateText;
	}

    public static AbstractRatingBinding bind(View view) {
        // Passes the rating layout id and the default component to the base bind. The result is
        // cast to this type, so the view must be the root of that layout.
        return (AbstractRatingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_review_rating);
    }

    // Name the rating row reads this view by
    public androidx.constraintlayout.widget.ConstraintLayout getConstraintLayoutTotalRating() { return constraintLayoutTotalAverage; }
}
