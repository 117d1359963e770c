/*
 * Holds fifteen views of a grid of cards, images and titles for a subclass to fill. It also has
 * two non-final slots, model and viewModel, which this class never assigns. The getters expose the
 * same views under other names, so one view can answer to two names: title1 is returned by both
 * getHeaderTextView and getTextViewMonth. inflate hands the work to DataBindingUtil, which creates
 * the binding class for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.content.MonthItemViewModel;
import app.main.fragment.MonthItemFragment;

public abstract class CardGridBinding5
	extends androidx.databinding.ViewDataBinding
{
	public static final int DEFAULT_ID;
	public final CardView card1;
	public final CardView card2;
	public final CardView card3;
	public final CardView card4;
	public final ConstraintLayout layout1;
	public final ConstraintLayout layout2;
	public final ImageView image1;
	public final ImageView image2;
	public final ImageView image3;
	public final ImageView image4;
	public final ImageView image5;
	public final ImageView image6;
	public final TextView title1;
	public final TextView title2;
	public final TextView title3;
	public MonthItemFragment model;
	public MonthItemViewModel viewModel;

	static {
		DEFAULT_ID = 0;
	}

	public CardGridBinding5(androidx.databinding.DataBindingComponent _bindingComponent, View _root, CardView card1, CardView card2, CardView card3, CardView card4, ConstraintLayout layout1, ConstraintLayout layout2, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, ImageView image6, TextView title1, TextView title2, TextView title3) {
		// The 2 is the number of observable local fields the base class tracks for this binding.
		super(_bindingComponent, _root, 2);
		this.card1 = card1;
		this.card2 = card2;
		this.card3 = card3;
		this.card4 = card4;
		this.layout1 = layout1;
		this.layout2 = layout2;
		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
		this.image4 = image4;
		this.image5 = image5;
		this.image6 = image6;
		this.title1 = title1;
		this.title2 = title2;
		this.title3 = title3;
	}

	// Names MonthItemBinding reads these views by (its constructor's argument order and tags).
	public ConstraintLayout getHeaderLayout() { return layout1; }
	/**
	 * The content getters follow the order the caller expects, not the field numbers: index 0 is
	 * image5, while indexes 1 to 3 are image2 to image4.
	 */
	public ImageView getContentImage0() { return image5; }
	public ImageView getContentImage1() { return image2; }
	public ImageView getContentImage2() { return image3; }
	public ImageView getContentImage3() { return image4; }
	public TextView getHeaderTextView() { return title1; }
	public TextView getMonthTitleTextView() { return title2; }
	public TextView getFirstContentTitleTextView() { return title3; }
	/** The month item screen the clicks go to. */
	public MonthItemFragment getHandler() { return model; }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public CardView getCardViewRoot() { return card1; }
    public CardView getCardViewMainCover() { return card2; }
    public CardView getCardViewMiddle() { return card3; }
    public CardView getCardViewBottom() { return card4; }
    public ImageView getImageViewBackgroundCover() { return image1; }
    public ImageView getImageViewMove() { return image6; }
    /**
     * Same TextView as getHeaderTextView, under a second name.
     */
    public TextView getTextViewMonth() { return title1; }

    public static CardGridBinding5 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The binding created for the layout must be a CardGridBinding5, or the implicit cast of
        // the generic result throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.co.quasanex.youngkangapp.R.layout.view_main_month, root, attachToRoot);
    }
}
