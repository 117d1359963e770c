/*
 * Abstract binding base for a pager layout with a background image and an indicator row. A
 * subclass supplies the three views, which are kept in final fields, and no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding4
extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final LinearLayout indicatorLayout;
    public final ViewPager2 viewPager;

    public PagerBinding4(DataBindingComponent dataBindingComponent, View view, ImageView imageView, LinearLayout linearLayout, ViewPager2 viewPager2) {
        super(dataBindingComponent, view, 0);
        this.backgroundImage = imageView;
        this.indicatorLayout = linearLayout;
        this.viewPager = viewPager2;
    }
}
