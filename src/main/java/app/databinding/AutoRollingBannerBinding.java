/*
 * Abstract data-binding base for the rolling banner layout. It keeps the banner image, container,
 * two text views, rolling view and ViewPager2 as final fields, inflates view_rolling_banner with
 * the default binding component, and exposes getters that return the same views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class AutoRollingBannerBinding extends androidx.databinding.ViewDataBinding {

    public AutoRollingBannerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                    ImageView imageViewBanner, FrameLayout container, TextView titleView, TextView subtitleView, AutoRollingView rollingView, ViewPager2 viewPager) {
        // The 0 tells the base class there are no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.imageViewBanner = imageViewBanner;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rollingView = rollingView;
        this.viewPager = viewPager;
    }

    public static final int NO_ID = 0;
    public final ImageView imageViewBanner;
    public final FrameLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final AutoRollingView rollingView;
    public final ViewPager2 viewPager;

    public static AutoRollingBannerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned tree is detached, so the caller
        // must add getRoot() to a parent itself.
        return inflateInternal(inflater, R.layout.view_rolling_banner, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getImageViewAllBanner() { return imageViewBanner; }
    public FrameLayout getLayoutContainer() { return container; }
    /**
     * This getter and getTextViewCurrentPage() both return titleView, so text set through one name
     * shows through the other.
     */
    public TextView getTextViewCurrentIndex() { return titleView; }
    public TextView getTextViewCurrentPage() { return titleView; }
    public TextView getTextViewTotalCount() { return subtitleView; }
    // The banner pager's page counter: current page and page total.
    public TextView getCurrentPageText() { return titleView; }
    public TextView getTotalPageText() { return subtitleView; }
}
