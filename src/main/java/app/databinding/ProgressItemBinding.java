/*
 * Abstract holder for a progress row with start and end icons, a HorizontalProgressBar and start
 * and end texts, plus getters that rename four of them; the progress bar has no alias.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * The fields mirror the parameter order: start icon, end icon, progress bar, end text, start
     * text. The local field count of 0 means nothing is observed.
     */
    public ProgressItemBinding(DataBindingComponent bindingComponent, View root, ImageView startIconView, ImageView endIconView, HorizontalProgressBar horizontalProgressBar, TextView endTextView, TextView startTextView) {
        super(bindingComponent, root, 0);
        this.startIconView = startIconView;
        this.endIconView = endIconView;
        this.horizontalProgressBar = horizontalProgressBar;
        this.endTextView = endTextView;
        this.startTextView = startTextView;
    }

    public final ImageView startIconView;


    public final ImageView endIconView;


    public final HorizontalProgressBar horizontalProgressBar;


    public final TextView endTextView;


    public final TextView startTextView;


    // Names the main challenge banner reads these views by (the subclass's constructor order:
    // progress image, progress icon, progress, label, value).
    public ImageView getImageViewBadge() { return startIconView; }
    public ImageView getImageViewNew() { return endIconView; }
    /**
     * The label comes from endTextView and the percent from startTextView, the reverse of their
     * parameter order.
     */
    public TextView getLabelView() { return endTextView; }
    public TextView getPercentView() { return startTextView; }
}
