package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;

/**
 * Base for a progress item with icons and text at each end; the super call passes 0 observed
 * fields.
 */
public abstract class ProgressItemBinding extends i_2 {

    /**
     * Constant with value 0, kept public on the type.
     */
    public static final int NONE = 0;

    public ProgressItemBinding(c_2 bindingComponent, View root, ImageView startIconView, ImageView endIconView, HorizontalProgressBar horizontalProgressBar, TextView endTextView, TextView startTextView) {
        super(root, 0, bindingComponent);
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


}
