/*
 * Abstract holder for a reading screen made of an app bar, cards, images, a banner and eight
 * nested section bindings. The constructor stores each of these in a final field and reserves
 * eight observed local fields in ViewDataBinding. Subclasses must supply the views in the
 * constructor's parameter order, which this class does not check.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView;

public abstract class MyReadingBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;

    public final CardView coverCard;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final ImageView bannerImage;

    public final ImageView closeImage;

    /**
     * Sections one to eight are bindings of their own layouts. Five share the TitleListBinding2
     * type; the others are a ProportionalBarBinding, a ProgressCardBaseBinding and a
     * ThreeLinearBinding.
     */
    public final ProportionalBarBinding sectionOne;

    public final ProgressCardBaseBinding sectionTwo;

    public final TitleListBinding2 sectionThree;

    public final TitleListBinding2 sectionFour;

    public final TitleListBinding2 sectionFive;

    public final ThreeLinearBinding sectionSix;

    public final TitleListBinding2 sectionSeven;

    public final TitleListBinding2 sectionEight;

    public final LinearLayout bottomLayout;

    public final TextView headerText;

    public final MyReadingBannerView readingBanner;

    /**
     * The scrollView argument sits between bottomLayout and headerText in the parameter list, but
     * no field in this class keeps it. The 8 passed to super is the observed local field count.
     */
    public MyReadingBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, AppBarLayout appBar, CardView coverCard, ConstraintLayout contentLayout, ImageView iconImage, ImageView bannerImage, ImageView closeImage, ProportionalBarBinding sectionOne, ProgressCardBaseBinding sectionTwo, TitleListBinding2 sectionThree, TitleListBinding2 sectionFour, TitleListBinding2 sectionFive, ThreeLinearBinding sectionSix, TitleListBinding2 sectionSeven, TitleListBinding2 sectionEight, LinearLayout bottomLayout, NestedScrollView scrollView, TextView headerText, MyReadingBannerView readingBanner) {
        super(dataBindingComponent, view, 8);
        this.appBar = appBar;
        this.coverCard = coverCard;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.bannerImage = bannerImage;
        this.closeImage = closeImage;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.sectionSeven = sectionSeven;
        this.sectionEight = sectionEight;
        this.bottomLayout = bottomLayout;
        this.headerText = headerText;
        this.readingBanner = readingBanner;
    }

    public static final int defaultIndex = 0;
}
