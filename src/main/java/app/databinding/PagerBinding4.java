package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a background image, a page indicator row and a pager.
 */
public abstract class PagerBinding4
extends i_2 {
    public final ImageView backgroundImage;
    public final LinearLayout indicatorLayout;
    public final ViewPager2 viewPager;

    /**
     * The image comes first, then the indicator layout, then the pager.
     */
    public PagerBinding4(c_2 dataBindingComponent, View view, ImageView imageView, LinearLayout linearLayout, ViewPager2 viewPager2) {
        super(view, 0, dataBindingComponent);
        this.backgroundImage = imageView;
        this.indicatorLayout = linearLayout;
        this.viewPager = viewPager2;
    }
}
