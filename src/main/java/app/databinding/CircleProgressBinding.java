/*
 * Abstract binding base for the cell_main_recent cell, built around a circle progress bar, two
 * images, three layouts, a wrapping title, two texts and a divider view. Both inflate() overloads
 * use that layout with the default component. The getters return the same ten views under the
 * names several screens use, so some views have more than one name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.WelaaaCircleProgressBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CircleProgressBinding extends androidx.databinding.ViewDataBinding {

    public CircleProgressBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                 WelaaaCircleProgressBar progressBar, ImageView firstImage, ImageView secondImage, ConstraintLayout containerLayout, LinearLayout linearLayout, FrameLayout frameLayout, CharacterWrapTextView wrapText, TextView titleText, TextView subtitleText, View divider) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.containerLayout = containerLayout;
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.wrapText = wrapText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public static final int NO_ID = 0;
    public final WelaaaCircleProgressBar progressBar;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ConstraintLayout containerLayout;
    public final LinearLayout linearLayout;
    public final FrameLayout frameLayout;
    public final CharacterWrapTextView wrapText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;

    public static CircleProgressBinding inflate(LayoutInflater inflater) {
        // This overload inflates with no parent, so the root gets no layout parameters from a
        // container and is not attached.
        return inflateInternal(inflater, R.layout.cell_main_recent, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CircleProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root at once, and with false root only
        // supplies layout parameters.
        return inflateInternal(inflater, R.layout.cell_main_recent, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public WelaaaCircleProgressBar getCircleProgress() { return progressBar; }
    /**
     * firstImage is returned by both getImageCover() and getCover(), and secondImage by both
     * getImageViewAdult() and getWebnovelNew(), so a change made through either name shows in
     * both.
     */
    public ImageView getImageCover() { return firstImage; }
    public ImageView getImageViewAdult() { return secondImage; }
    public LinearLayout getLayoutTextStatus() { return linearLayout; }
    public TextView getTextViewPlay() { return subtitleText; }
    public ConstraintLayout getLayoutImageCover() { return containerLayout; }
    public ImageView getCover() { return firstImage; }
    public WelaaaCircleProgressBar getProgress() { return progressBar; }
    public CharacterWrapTextView getTitle() { return wrapText; }
    public TextView getTitleSub() { return titleText; }
    /**
     * containerLayout is also returned by getLayoutImageCover(), frameLayout by both getMore() and
     * getCardViewSeries(), and subtitleText by both getTextViewPlay() and getServiceType().
     */
    public ConstraintLayout getLayoutContainer() { return containerLayout; }
    public FrameLayout getMore() { return frameLayout; }
    public View getViewClickArea() { return divider; }
    public ImageView getWebnovelNew() { return secondImage; }
    public FrameLayout getCardViewSeries() { return frameLayout; }
    public TextView getServiceType() { return subtitleText; }
}
