/*
 * Binds a layout of progress graphs and labels that has no bound variables. mapBindings fills
 * twelve slots, ten of which go to ProgressBaseBinding, and the root is tagged before the first
 * pass is scheduled. A pass only clears mDirtyFlags, so hasPendingBindings turns false once
 * executeBindings has run after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;
import androidx.databinding.DataBindingComponent;

public final class ProgressCardBinding3
	extends ProgressBaseBinding
{
	/**
	 * Keys are view ids and values are slots of the bindings array; slot 0 is the root, so the
	 * highest slot, 11, gives the count of 12.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131362290, 1);
		sViewsWithIds.put(2131362842, 2);
		sViewsWithIds.put(2131362795, 3);
		sViewsWithIds.put(2131363785, 4);
		sViewsWithIds.put(2131362340, 5);
		sViewsWithIds.put(2131363816, 6);
		sViewsWithIds.put(2131364137, 7);
		sViewsWithIds.put(2131363750, 8);
		sViewsWithIds.put(2131362674, 9);
		sViewsWithIds.put(2131362853, 10);
		sViewsWithIds.put(2131362867, 11);
	}

	public long mDirtyFlags;

	public ProgressCardBinding3(View root) {
		this(null, root, mapBindings(null, root, 12, null, sViewsWithIds));
	}

	private ProgressCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (ConstraintLayout) bindings[1], (HorizontalProgressBar) bindings[9], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[10], (ImageView) bindings[11], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7]);
		this.mDirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		// Runs last, after every view is in place, so the rebind it requests finds a complete
		// binding.
		invalidateAll();
	}

	public ProgressCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout layout, HorizontalProgressBar diskUsageGraph, ImageView graphAudio, ImageView graphDocument, ImageView graphImage, ImageView graphVideo, TextView labelAudio, TextView labelDocument, TextView labelImage, TextView labelVideo) {
		super(bindingComponent, root, layout, diskUsageGraph, graphAudio, graphDocument, graphImage, graphVideo, labelAudio, labelDocument, labelImage, labelVideo);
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
		// There are no observed fields, so every change is reported as irrelevant.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for any id, and nothing is stored.
		return true;
	}
}
