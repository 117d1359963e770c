/*
 * Holds typed references to the views of a detail layout: buttons, two cards, seven linear
 * sections, two images, six text views, two constraint layouts and three child bindings. It also
 * has a public MembershipHistoryFragment field. The constructor only stores what it is given;
 * concrete subclasses do the view mapping and binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.membership2.MembershipHistoryFragment;

public abstract class ContentDetailBinding2 extends androidx.databinding.ViewDataBinding {
	/**
	 * Fixed at 0 by the static block below.
	 */
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * The constructor does not set this field, so it stays null until something outside assigns
	 * it.
	 */
	public MembershipHistoryFragment mFragment;

	public final AppCompatButton leftButton;

	public final AppCompatButton rightButton;

	public final Button actionButton;

	public final CardView headerCard;

	/**
	 * This field, footerPanel and summaryPanel hold child binding objects rather than views. The
	 * views inside them are reached through those bindings.
	 */
	public final TwoButtonBarBinding headerPanel;

	public final ImageView avatarImage;

	public final ImageView badgeImage;

	public final CardView footerCard;

	public final LinearLayout sectionOne;

	public final LinearLayout sectionTwo;

	public final LinearLayout sectionThree;

	public final LinearLayout sectionFour;

	public final LinearLayout sectionFive;

	public final LinearLayout sectionSix;

	public final LinearLayout sectionSeven;

	public final TwoLinearBaseBinding footerPanel;

	public final TextView titleText;

	public final TextView subtitleText;

	public final TextView infoText;

	public final TextView priceText;

	public final TextView statusText;

	public final TextView dateLabel;

	public final CardTextBinding2 summaryPanel;

	public final ConstraintLayout bottomLayout;

	public final ConstraintLayout contentLayout;
	/**
	 * The parameter order differs from the field order above. Counting after root, contentLayout
	 * comes fifth and bottomLayout eighteenth, so callers must follow this list rather than the
	 * field declarations; each argument is stored unchanged in the field of the same name.
	 */
	public ContentDetailBinding2(androidx.databinding.DataBindingComponent component, View root,
			AppCompatButton leftButton, AppCompatButton rightButton, Button actionButton,
			CardView headerCard, ConstraintLayout contentLayout, TwoButtonBarBinding headerPanel,
			ImageView avatarImage, ImageView badgeImage, CardView footerCard,
			LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree,
			LinearLayout sectionFour, LinearLayout sectionFive, LinearLayout sectionSix,
			LinearLayout sectionSeven, TwoLinearBaseBinding footerPanel,
			ConstraintLayout bottomLayout, TextView titleText, TextView subtitleText,
			TextView infoText, TextView priceText, TextView statusText, TextView dateLabel,
			CardTextBinding2 summaryPanel) {
		// Passes 3 as the local field count. That is the number of observable slots
		// ViewDataBinding sets aside for a subclass to register.
		super(component, root, 3);
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.actionButton = actionButton;
		this.headerCard = headerCard;
		this.contentLayout = contentLayout;
		this.headerPanel = headerPanel;
		this.avatarImage = avatarImage;
		this.badgeImage = badgeImage;
		this.footerCard = footerCard;
		this.sectionOne = sectionOne;
		this.sectionTwo = sectionTwo;
		this.sectionThree = sectionThree;
		this.sectionFour = sectionFour;
		this.sectionFive = sectionFive;
		this.sectionSix = sectionSix;
		this.sectionSeven = sectionSeven;
		this.footerPanel = footerPanel;
		this.bottomLayout = bottomLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.infoText = infoText;
		this.priceText = priceText;
		this.statusText = statusText;
		this.dateLabel = dateLabel;
		this.summaryPanel = summaryPanel;
	}

}
