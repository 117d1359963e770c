/*
 * Binds a fixed banner layout that has no bound variables. The view constructor has mapBindings
 * fill a seven-slot array from the root. The private constructor casts the slots, hands them up to
 * AutoRollingBaseBinding, clears the root's tag, registers this binding on the root and schedules
 * a first pass. Dirty state lives in mDirtyFlags: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reports true in between.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class BannerSectionBinding
	extends AutoRollingBaseBinding
{
	/**
	 * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so the
	 * highest slot here, 6, gives the array size of 7 passed below.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131364270, 1);
		sViewsWithIds.put(2131364326, 2);
		sViewsWithIds.put(2131363204, 3);
		sViewsWithIds.put(2131363853, 4);
		sViewsWithIds.put(2131364189, 5);
		sViewsWithIds.put(2131362740, 6);
	}

	public long mDirtyFlags;

	public BannerSectionBinding(View root) {
		this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
	}

	private BannerSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (ImageView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (AutoRollingView) bindings[1], (ViewPager2) bindings[2]);
		this.mDirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		// Replaces the -1 written above with 0x1 and requests a rebind, so hasPendingBindings
		// stays true until the first executeBindings runs.
		invalidateAll();
	}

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
			mDirtyFlags = 0x1l;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Reports every variable id as set, though nothing is stored.
		return true;
	}

    public static BannerSectionBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view tree itself.
        return inflateInternal(inflater, R.layout.view_main_kids_top_banner, null, false, DataBindingUtil.getDefaultComponent());
    }
}
