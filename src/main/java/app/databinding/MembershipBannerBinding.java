/*
 * Abstract holder for the membership banner layout. The constructor stores nineteen views,
 * including two nested ListTitleBinding sections, in final fields and tells ViewDataBinding to
 * reserve three observed local fields. Five mutable fields hold the data, context, two view models
 * and the fragment for subclasses to bind. They are plain fields with no setters here, so
 * assigning one does not by itself schedule a rebind.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.scene.viewModel.my_welaaa.LorsaVioViewModel;
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.MembershipBannerView;

public abstract class MembershipBannerBinding extends androidx.databinding.ViewDataBinding {

    public final Button actionButton;

    public final CardView bannerCard;

    public final MembershipBannerView lorsaVioBanner;

    public final FrameLayout lorsaVioIndicatorContainer;

    public final CardView cardContainer;

    /**
     * This is a binding of another layout rather than a plain view, so its own views are reached
     * through this object.
     */
    public final ListTitleBinding lorsaVioLeft;

    public final ListTitleBinding lorsaVioRight;

    public final ConstraintLayout lorsaVioRootScroll;

    public final TextView titleText;

    public final TextView priceText;

    public final TextView periodText;

    public final ImageView iconImage;

    public final ImageView badgeImage;

    public final ImageView arrowImage;

    public final TextView nameText;

    public final TextView dateText;

    public final TextView statusText;

    public final TextView noticeText;

    public final TextView extraText;

    /**
     * Null until a subclass or caller assigns it; nothing in this class reads it.
     */
    public APIMembershipCurrent.MembershipData membershipData;

    public Context context;

    public LorsaVioViewModel viewModel;

    /**
     * Same type as viewModel but a separate field, so assigning one leaves the other unchanged.
     */
    public LorsaVioViewModel fragmentHost;

    /** The screen that handles the settings, notice and mail clicks (the layout's fragment variable). */
    public app.membership.LorsaVioFragment fragment;

    /**
     * Parameters run in a different order from the field declarations, starting with titleText and
     * actionButton, so subclasses must pass views in this order. The 3 given to super is the count
     * of observed local fields.
     */
    public MembershipBannerBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView titleText, Button actionButton, CardView cardContainer, ImageView iconImage, ImageView badgeImage, ImageView arrowImage, CardView bannerCard, MembershipBannerView lorsaVioBanner, FrameLayout lorsaVioIndicatorContainer, ListTitleBinding lorsaVioLeft, ListTitleBinding lorsaVioRight, ConstraintLayout lorsaVioRootScroll, TextView priceText, TextView periodText, TextView nameText, TextView dateText, TextView statusText, TextView noticeText, TextView extraText) {
        super(dataBindingComponent, view, 3);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.cardContainer = cardContainer;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.bannerCard = bannerCard;
        this.lorsaVioBanner = lorsaVioBanner;
        this.lorsaVioIndicatorContainer = lorsaVioIndicatorContainer;
        this.lorsaVioLeft = lorsaVioLeft;
        this.lorsaVioRight = lorsaVioRight;
        this.lorsaVioRootScroll = lorsaVioRootScroll;
        this.priceText = priceText;
        this.periodText = periodText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.noticeText = noticeText;
        this.extraText = extraText;
    }

    public static final int defaultIndex = 0;
}
