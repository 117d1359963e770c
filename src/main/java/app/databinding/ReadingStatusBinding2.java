package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusResponse;

/**
 * Holds the views of the reading status layout; a concrete subclass does the binding.
 */
public abstract class ReadingStatusBinding2
extends ViewDataBinding {
    /**
     * Zero observable fields; this matches the 0 passed to the super constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final TextView authorText;
    public final ImageView bannerImage;
    public final TextView countText;
    public final TextView dateText;
    public final TextView descriptionText;
    public final ConstraintLayout detailBody;
    public final TextView detailText1;
    public final TextView detailText10;
    public final TextView detailText11;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView detailText7;
    public final TextView detailText8;
    public final TextView detailText9;
    public final ConstraintLayout footerView;
    public final TextView pageText;
    public final TextView progressText;
    public final TextView publisherText;
    public final TextView ratingText;
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public ReadingStatusResponse readingStatus;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView tagText;
    public final TextView timeText;
    public final ConstraintLayout titleView;
    public final ImageView titleViewImgUrl;
    public final TextView titleViewText;
    public final TextView titleViewText2;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order is not the field order. For example, textView is titleViewText and
     * textView14 is titleViewText2. Callers must pass views in this exact order.
     */
    public ReadingStatusBinding2(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25) {
        // The 0 here must agree with LOCAL_FIELD_COUNT.
        super(dataBindingComponent, view, 0);
        this.detailBody = constraintLayout;
        this.footerView = constraintLayout2;
        this.bannerImage = imageView;
        this.titleViewImgUrl = imageView2;
        this.titleView = constraintLayout3;
        this.titleViewText = textView;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.statusText = textView4;
        this.countText = textView5;
        this.pageText = textView6;
        this.tagText = textView7;
        this.authorText = textView8;
        this.publisherText = textView9;
        this.descriptionText = textView10;
        this.ratingText = textView11;
        this.timeText = textView12;
        this.progressText = textView13;
        this.titleViewText2 = textView14;
        this.detailText1 = textView15;
        this.detailText2 = textView16;
        this.detailText3 = textView17;
        this.detailText4 = textView18;
        this.detailText5 = textView19;
        this.detailText6 = textView20;
        this.detailText7 = textView21;
        this.detailText8 = textView22;
        this.detailText9 = textView23;
        this.detailText10 = textView24;
        this.detailText11 = textView25;
    }
}
