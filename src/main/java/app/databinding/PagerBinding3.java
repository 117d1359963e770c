/*
 * Abstract base binding that keeps seven views of a pager layout in final fields under new names:
 * a ConstraintLayout root, an arrow image, two text views, a divider, a ViewPager2 and a footer
 * view. tv1 and tv2 become titleText and subtitleText. The root2 parameter is stored as root,
 * separate from the View passed to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding3 extends androidx.databinding.ViewDataBinding {
    public PagerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
            ConstraintLayout root2, ImageView imageViewArrowPager, TextView tv1, TextView tv2,
            View viewLine, ViewPager2 viewPager2Main, View wdInfoLayout) {
        super(bindingComponent, root, 0);
        this.root = root2;
        this.image = imageViewArrowPager;
        this.titleText = tv1;
        this.subtitleText = tv2;
        this.divider = viewLine;
        this.pager = viewPager2Main;
        this.footer = wdInfoLayout;
    }

    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;
    public final ViewPager2 pager;
    public final View footer;
}
