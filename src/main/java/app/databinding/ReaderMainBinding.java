/*
 * Abstract holder for a large layout: a button, a circular progress bar, constraint layouts,
 * icons, frames, rows, cards, a RollingTextSwitcher and text views. The constructor stores each
 * one once in a final field. The getters at the end give screens other names for some of these
 * views; each returns its field unchanged, and two of them return the same view. NONE is a
 * constant 0, and no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.RollingTextSwitcher;
import kr.co.quasanex.youngkangapp.common.view.WelaaaCircleProgressBar;

public abstract class ReaderMainBinding extends ViewDataBinding {

    /**
     * Always 0, assigned in the static block below.
     */
    public static final int NONE;
    public final Button actionButton;
    public final WelaaaCircleProgressBar progressCircle;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final FrameLayout frameFirst;
    public final FrameLayout frameSecond;
    public final LinearLayout rowFirst;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final LinearLayout rowSecond;
    public final LinearLayout rowThird;
    public final LinearLayout rowFourth;
    public final LinearLayout rowFifth;
    public final LinearLayout rowSixth;
    public final ImageView iconFifth;
    public final ImageView badgeImage;
    public final ImageView badgeIcon;
    public final RollingTextSwitcher rollingText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;
    public final View dividerView;

    static {
        NONE = 0;
    }

    public ReaderMainBinding(DataBindingComponent bindingComponent, View root, Button actionButton, WelaaaCircleProgressBar progressCircle, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth, FrameLayout frameFirst, FrameLayout frameSecond, LinearLayout rowFirst, CardView cardFirst, CardView cardSecond, LinearLayout rowSecond, LinearLayout rowThird, LinearLayout rowFourth, LinearLayout rowFifth, LinearLayout rowSixth, ImageView iconFifth, ImageView badgeImage, ImageView badgeIcon, RollingTextSwitcher rollingText, TextView titleText, TextView subtitleText, TextView countText, TextView footerText, ConstraintLayout footerLayout, View dividerView) {
        // Passing 0 as the local field count means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.progressCircle = progressCircle;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.rowFirst = rowFirst;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.rowSixth = rowSixth;
        this.iconFifth = iconFifth;
        this.badgeImage = badgeImage;
        this.badgeIcon = badgeIcon;
        this.rollingText = rollingText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
    }

    // Names the screens read these views by (scripts/player-bind-aliases.py)
    public ConstraintLayout getConstraintLayoutPlayer() { return headerLayout; }
    /**
     * getConstraintLayoutPlayer returns headerLayout, and getMiniGroupImage returns badgeIcon
     * rather than badgeImage.
     */
    public ImageView getMiniGroupImage() { return badgeIcon; }
    public kr.co.quasanex.youngkangapp.common.view.RollingTextSwitcher getMiniGroupTitle() { return rollingText; }
    public CardView getLayoutProgressBackground() { return cardSecond; }
    /**
     * getLayoutProgress returns cardFirst, while getLayoutProgressBackground above returns
     * cardSecond.
     */
    public CardView getLayoutProgress() { return cardFirst; }
    public LinearLayout getLinearLayoutBackground() { return rowSecond; }
    /**
     * getLayoutPlayerButton returns rowFirst, getLinearLayoutBackground returns rowSecond, and
     * getLinearLayoutMenuGroup returns rowSixth.
     */
    public LinearLayout getLayoutPlayerButton() { return rowFirst; }
    /**
     * getMiniGroupButton and getImageViewNextSeries both return iconFourth, so a change made
     * through either name affects one view.
     */
    public ImageView getMiniGroupButton() { return iconFourth; }
    public FrameLayout getLayoutEpubButton() { return frameSecond; }
    /**
     * getLayoutDownloadProgress returns frameFirst and getLayoutEpubButton returns frameSecond.
     */
    public FrameLayout getLayoutDownloadProgress() { return frameFirst; }
    public Button getButtonEpubOpen() { return actionButton; }
    public LinearLayout getLinearLayoutMenuGroup() { return rowSixth; }
    /**
     * Returns the footer ConstraintLayout, not dividerView.
     */
    public ConstraintLayout getViewBottomNothing() { return footerLayout; }
    public ImageView getImageViewNextSeries() { return iconFourth; }
}
