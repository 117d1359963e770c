/*
 * Abstract holder for a progress row: a root ConstraintLayout, a HorizontalProgressBar, an icon
 * and a label. Each of the four views is returned by two getters, so screens using either name get
 * the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;

public abstract class ProgressRowBinding extends ViewDataBinding {

    /**
     * Passes 0 as the local field count, so no observable fields are watched.
     */
    public ProgressRowBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootConstraintLayout, HorizontalProgressBar horizontalProgressBar, ImageView endIconView, TextView endTextView) {
        super(bindingComponent, root, 0);
        this.rootConstraintLayout = rootConstraintLayout;
        this.horizontalProgressBar = horizontalProgressBar;
        this.endIconView = endIconView;
        this.endTextView = endTextView;
    }

    public final ConstraintLayout rootConstraintLayout;


    public final HorizontalProgressBar horizontalProgressBar;


    public final ImageView endIconView;


    public final TextView endTextView;


    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ConstraintLayout getViewBackground() { return rootConstraintLayout; }
    public HorizontalProgressBar getProgressBar() { return horizontalProgressBar; }
    public HorizontalProgressBar getProgressView() { return horizontalProgressBar; }
    public ImageView getImageViewProgressIcon() { return endIconView; }
    public ImageView getImageViewIcon() { return endIconView; }
    public TextView getTextViewProgressLabel() { return endTextView; }
    public TextView getTextViewLabel() { return endTextView; }
    /**
     * getLayout and getViewBackground both return rootConstraintLayout; changing only one would
     * give callers of the two names different views.
     */
    public ConstraintLayout getLayout() { return rootConstraintLayout; }
}
