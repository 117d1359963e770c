/*
 * Holds the two views of a banner layout, an auto-rolling banner view and a pager, as final fields
 * set once by the constructor. The 0 passed to the base means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;

public abstract class BannerPagerBinding extends ViewDataBinding {
	public static final int ZERO;
	public final AutoRollingView bannerView;
	public final ViewPager2 pager;

	static {
		ZERO = 0;
	}

	public BannerPagerBinding(DataBindingComponent component, View view, AutoRollingView bannerView, ViewPager2 pager) {
		super(component, view, 0);
		this.bannerView = bannerView;
		this.pager = pager;
	}

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ViewPager2 getViewPager() { return pager; }
}
