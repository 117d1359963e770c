package app.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;

/**
 * Holds an auto-rolling view and a ViewPager2 for a banner.
 */
public abstract class BannerBinding3 extends i_2 {

    public final AutoRollingView rollingView;
    public final ViewPager2 viewPager;
    public BannerBinding3(c_2 bindingComponent, View root,
                             AutoRollingView rollingView,
                             ViewPager2 viewPager) {
        super(root, 0, bindingComponent);
        this.rollingView = rollingView;
        this.viewPager = viewPager;
    }
    /**
     * Always 0.
     */
    public static final int INDEX_NONE = 0;

}
