/*
 * Abstract binding for the review detail layout: the constructor stores every view of the screen,
 * plus two nested bindings for progress and stats, in final public fields, and the static
 * inflate() builds the concrete binding from the layout. Screens read or fill the views through
 * these fields; nothing in this class writes data into them. The superclass is told to reserve two
 * observed local field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import kr.co.quasanex.youngkangapp.common.view.MoreTextView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class AbstractReadingDetailBinding extends ViewDataBinding {

    public AbstractReadingDetailBinding(DataBindingComponent bindingComponent, View view
            , LinearLayout headerContainer, LinearLayout bodyContainer, ConstraintLayout titleLayout
            , ConstraintLayout contentLayout, ConstraintLayout footerLayout, ConstraintLayout ratingLayout
            , ImageView coverImage, ImageView shareImage, ImageView bookmarkImage
            , LinearLayout summaryContainer, LinearLayout dateContainer, LinearLayout timeContainer
            , MoreTextView descriptionText, TextView titleText, TextView authorText
            , TextView dateText, TextView statusText, TextView pageText
            , LinkTextView linkText, TextView subtitleText, TextView footnoteText
            , View dividerView, ImagePairBinding2 progressBinding, CoverInfoBinding statsBinding
            , View topDivider, View bottomDivider) {
        // localFieldCount 2 makes ViewDataBinding keep two observed-field slots, indexed 0 and 1,
        // for this binding.
        super(bindingComponent, view, 2);
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.titleLayout = titleLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.ratingLayout = ratingLayout;
        this.coverImage = coverImage;
        this.shareImage = shareImage;
        this.bookmarkImage = bookmarkImage;
        this.summaryContainer = summaryContainer;
        this.dateContainer = dateContainer;
        this.timeContainer = timeContainer;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.pageText = pageText;
        this.linkText = linkText;
        this.subtitleText = subtitleText;
        this.footnoteText = footnoteText;
        this.dividerView = dividerView;
        // Stored as given, like the views; this class never rebinds them itself.
        this.progressBinding = progressBinding;
        this.statsBinding = statsBinding;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public final LinearLayout headerContainer;

    public final LinearLayout bodyContainer;

    public final ConstraintLayout titleLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout ratingLayout;

    public final ImageView coverImage;

    public final ImageView shareImage;

    public final ImageView bookmarkImage;

    public final LinearLayout summaryContainer;

    public final LinearLayout dateContainer;

    public final LinearLayout timeContainer;

    public final MoreTextView descriptionText;

    public final TextView titleText;

    public final TextView authorText;

    public final TextView dateText;

    public final TextView statusText;

    public final TextView pageText;

    public final LinkTextView linkText;

    public final TextView subtitleText;

    public final TextView footnoteText;

    public final View dividerView;

    public final ImagePairBinding2 progressBinding;

    public final CoverInfoBinding statsBinding;

    public final View topDivider;

    public final View bottomDivider;

    public static final int NO_ID = 0;

    /**
     * Inflates view_review with no parent and attachToRoot false, so the root's layout attributes
     * are not resolved until the caller adds the view to a parent. inflateInternal returns the
     * binding class registered for that layout, and the cast fails with ClassCastException if that
     * class does not extend this one. The component is the default set in DataBindingUtil, which
     * is null when none was set.
     */
    public static AbstractReadingDetailBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.view_review, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
