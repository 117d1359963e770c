/*
 * Abstract base for a progress card binding that keeps six final views: a CardView, an ImageView,
 * a HorizontalProgressBar and three TextViews. The constructor stores them in parameter order and
 * registers zero observable fields. The getters below expose three of these views under names that
 * differ from their fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;

public abstract class ProgressCardBaseBinding extends androidx.databinding.ViewDataBinding {

    public final CardView cardView;
    public final ImageView iconView;
    public final HorizontalProgressBar progressBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView countView;

    public ProgressCardBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        CardView cardView, ImageView iconView,
        HorizontalProgressBar progressBar, TextView titleView,
        TextView subtitleView, TextView countView) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextTitle() { return subtitleView; }
    /**
     * getTextTitle returns subtitleView, getTextSubtitle returns countView and getImageViewBadge
     * returns iconView; titleView and the other views have no getter here.
     */
    public TextView getTextSubtitle() { return countView; }
    public ImageView getImageViewBadge() { return iconView; }
}
