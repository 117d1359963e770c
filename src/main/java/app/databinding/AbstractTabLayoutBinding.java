/*
 * Holds a root ConstraintLayout, a logo image, a TabLayout and a ViewPager2 from one bound layout,
 * set once by subclasses through the constructor with no observed fields; nothing in this class
 * links the tabs to the pager.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractTabLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView logoImage;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public AbstractTabLayoutBinding(androidx.databinding.DataBindingComponent dataBindings, View root, ConstraintLayout rootLayout, AppCompatImageView logoImage, TabLayout tabLayout, ViewPager2 viewPager) {
        super(dataBindings, root, 0);
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
