package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.c_2;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;

public final class BannerPagerItem extends BannerPagerBinding {


	public long dirtyFlags;

	@Override
	public void G() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean L() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public void N() {
		synchronized (this) {
			// Set to 1 so L() reports pending work until G() runs.
			dirtyFlags = 1L;
		}
		S();
	}

	@Override
	public boolean Q(int fieldIndex, int flagIndex, Object localFieldObj) {
		return false;
	}


	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		// Two ids map to slots 1 and 2 for the banner and the pager.
		viewIdMap.put(2131364270, 1);
		viewIdMap.put(2131364326, 2);
	}

	public BannerPagerItem(c_2 component, View view, AutoRollingView bannerView, ViewPager2 pager) {
		super(component, view, bannerView, pager);
	}
}
