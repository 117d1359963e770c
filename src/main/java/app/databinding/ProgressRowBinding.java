package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;
import androidx.databinding.i_2;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;

/**
 * Base for a progress row in a ConstraintLayout with an end icon and end text; the super call
 * passes 0 observed fields.
 */
public abstract class ProgressRowBinding extends i_2 {

    public ProgressRowBinding(c_2 bindingComponent, View root, ConstraintLayout rootConstraintLayout, HorizontalProgressBar horizontalProgressBar, ImageView endIconView, TextView endTextView) {
        super(root, 0, bindingComponent);
        this.rootConstraintLayout = rootConstraintLayout;
        this.horizontalProgressBar = horizontalProgressBar;
        this.endIconView = endIconView;
        this.endTextView = endTextView;
    }

    public final ConstraintLayout rootConstraintLayout;


    public final HorizontalProgressBar horizontalProgressBar;


    public final ImageView endIconView;


    public final TextView endTextView;


}
