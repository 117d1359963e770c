package app.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;

public abstract class BannerPagerBinding extends i_2 {
	public static final int ZERO;
	public final AutoRollingView bannerView;
	public final ViewPager2 pager;

	static {
		ZERO = 0;
	}

	/**
	 * The banner view comes before the pager in both the argument list and storage.
	 */
	public BannerPagerBinding(c_2 component, View view, AutoRollingView bannerView, ViewPager2 pager) {
		// No observed fields are declared.
		super(view, 0, component);
		this.bannerView = bannerView;
		this.pager = pager;
	}
}
