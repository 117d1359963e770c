package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;

/**
 * Binding with no bound variables: every child view reaches it through the constructor, so the
 * update pass only clears the dirty state.
 */
public final class BannerSectionBinding
	extends AutoRollingBaseBinding
{
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Keys are view resource ids and values are slots in the bindings array; the slots must
		// stay unique and match what the base class expects.
		sViewsWithIds.put(2131364270, 1);
		sViewsWithIds.put(2131364326, 2);
		sViewsWithIds.put(2131363204, 3);
		sViewsWithIds.put(2131363853, 4);
		sViewsWithIds.put(2131364189, 5);
		sViewsWithIds.put(2131362740, 6);
	}

	public long mDirtyFlags;

	public BannerSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView backView, TextView closeButton, TextView eventTitleView, AutoRollingView blink, ViewPager2 viewPager) {
		super(bindingComponent, root, backView, closeButton, eventTitleView, blink, viewPager);
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			this.mDirtyFlags = 0;
		}
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Bit 0x1 is the only flag this binding uses; setting it marks the whole layout stale.
			mDirtyFlags = 0x1l;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
