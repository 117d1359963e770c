/*
 * Abstract data-binding base that keeps a banner's auto-rolling view and its ViewPager2 for a
 * concrete subclass to supply; the getters return the same two views under other names.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;

public abstract class BannerBinding3 extends ViewDataBinding {

    public final AutoRollingView rollingView;
    public final ViewPager2 viewPager;
    public BannerBinding3(DataBindingComponent bindingComponent, View root,
                             AutoRollingView rollingView,
                             ViewPager2 viewPager) {
        // The 0 is the count of observable fields, so this binding has no listener slots for
        // onFieldChange to report on.
        super(bindingComponent, root, 0);
        this.rollingView = rollingView;
        this.viewPager = viewPager;
    }
    public static final int INDEX_NONE = 0;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public AutoRollingView getBannerView() { return rollingView; }
    public ViewPager2 getBannerPager() { return viewPager; }
}
