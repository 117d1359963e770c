/*
 * Concrete binding for the banner layout. The public constructor scans the root once with
 * mapBindings. The private one casts slots 1 and 2 into the banner view and pager, clears the
 * ConstraintLayout's tag, tags the root with this binding and schedules a first bind. No variables
 * or observable fields are bound, so executeBindings() applies nothing and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BannerPagerItem extends BannerPagerBinding {


	public long dirtyFlags;

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Set to 1 so hasPendingBindings() reports pending work until executeBindings() runs.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int fieldIndex, Object localFieldObj, int flagIndex) {
		return false;
	}


	/**
	 * Keys are view ids and values are slots in the array mapBindings returns; the size of 3 used
	 * by the constructor covers slots 0 to 2.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(2131364270, 1);
		viewIdMap.put(2131364326, 2);
	}

	public BannerPagerItem(View root) {
		this(null, root, mapBindings(null, root, 3, null, viewIdMap));
	}

	private BannerPagerItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (AutoRollingView) bindings[1], (ViewPager2) bindings[2]);
		// The invalidateAll() call that ends this constructor overwrites the -1, leaving
		// dirtyFlags at 1.
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public BannerPagerItem(DataBindingComponent component, View view, AutoRollingView bannerView, ViewPager2 pager) {
		super(component, view, bannerView, pager);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
