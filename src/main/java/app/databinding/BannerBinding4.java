/*
 * Abstract binding that holds a title view, an auto-rolling view and a ViewPager2 passed in by a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;

public abstract class BannerBinding4 extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    /**
     * These fields are final, so each view is fixed by the constructor for the binding's lifetime.
     */
    public final TextView titleView;
    public final AutoRollingView autoRollingView;
    public final ViewPager2 bannerPager;

    public BannerBinding4(DataBindingComponent component, View root, TextView titleView, AutoRollingView autoRollingView, ViewPager2 bannerPager) {
        // Zero tells ViewDataBinding that no observable fields are tracked.
        super(component, root, 0);
        this.titleView = titleView;
        this.autoRollingView = autoRollingView;
        this.bannerPager = bannerPager;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public AutoRollingView getRollingView() { return autoRollingView; }
}
