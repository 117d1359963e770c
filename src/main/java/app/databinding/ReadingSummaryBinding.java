/*
 * Abstract holder for a reading-summary layout. The constructor stores three cards, two images, a
 * rating bar, two layouts and a run of text views in final fields, with zero observed local
 * fields. Two mutable fields carry the response and an expanded flag for subclasses to bind. Two
 * getters find further cards in the root's view tree on demand.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse;
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar;

public abstract class ReadingSummaryBinding extends androidx.databinding.ViewDataBinding {

    public final CardView cardTop;

    public final CardView cardMiddle;

    public final CardView cardBottom;

    public final ImageView coverImage;

    public final ImageView badgeImage;

    public final ConstraintLayout infoLayout;

    public final LinearLayout ratingLayout;

    public final WelaaaRatingBar ratingBar;

    public final TextView titleText;

    public final TextView authorText;

    public final TextView publisherText;

    public final TextView pageText;

    public final TextView dateText;

    public final TextView priceText;

    public final TextView countText;

    public final TextView scoreText;

    public final TextView tagText;

    public final TextView categoryText;

    public final TextView descriptionText;

    public final TextView readLabel;

    public final TextView shareLabel;

    public final TextView moreLabel;

    public final View divider;

    /**
     * Plain public fields with no setters here, so assigning one does not by itself request a
     * rebind.
     */
    public ReadingSummaryResponse summaryResponse;

    /**
     * A boxed Boolean, so unlike a primitive flag it can also be null.
     */
    public Boolean expanded;

    /**
     * Subclasses pass the views in this order: three cards, two images, the info layout, the
     * rating layout and bar, fourteen text views and a divider. The 0 given to super means no
     * observed local fields.
     */
    public ReadingSummaryBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, CardView cardTop, CardView cardMiddle, CardView cardBottom, ImageView coverImage, ImageView badgeImage, ConstraintLayout infoLayout, LinearLayout ratingLayout, WelaaaRatingBar ratingBar, TextView titleText, TextView authorText, TextView publisherText, TextView pageText, TextView dateText, TextView priceText, TextView countText, TextView scoreText, TextView tagText, TextView categoryText, TextView descriptionText, TextView readLabel, TextView shareLabel, TextView moreLabel, View divider) {
        super(dataBindingComponent, view, 0);
        this.cardTop = cardTop;
        this.cardMiddle = cardMiddle;
        this.cardBottom = cardBottom;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.ratingLayout = ratingLayout;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.authorText = authorText;
        this.publisherText = publisherText;
        this.pageText = pageText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.countText = countText;
        this.scoreText = scoreText;
        this.tagText = tagText;
        this.categoryText = categoryText;
        this.descriptionText = descriptionText;
        this.readLabel = readLabel;
        this.shareLabel = shareLabel;
        this.moreLabel = moreLabel;
        this.divider = divider;
    }

    public static final int defaultIndex = 0;

    // Cards the summary adapter reads by these names, looked up by the ids ReadingSummaryBinding2 maps
    public CardView getCardViewReading() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.card_view_reading); }
    /**
     * Each call searches the whole root tree again instead of caching the view, and returns null
     * if no view with that id is present. A view with that id that is not a CardView causes a
     * ClassCastException.
     */
    public CardView getCardViewRating() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.card_view_rating); }
}
