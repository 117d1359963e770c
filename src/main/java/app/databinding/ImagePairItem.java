/*
 * Concrete binding for the paired-image layout. mapBindings fills seven slots: slots 2 and 5
 * become the images, slots 6 and 3 the dividers, and slot 0 is a ConstraintLayout whose tag is
 * cleared. The root is then tagged and a first bind is scheduled. With no variables bound,
 * executeBindings() only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImagePairItem extends ImagePairBinding {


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
	 * Six view ids map to slots 1 to 6; only slots 2, 3, 5 and 6 are read by the constructor, plus
	 * slot 0.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(2131362044, 1);
		viewIdMap.put(2131362818, 2);
		viewIdMap.put(2131364280, 3);
		viewIdMap.put(2131362049, 4);
		viewIdMap.put(2131362823, 5);
		viewIdMap.put(2131364279, 6);
	}

	public ImagePairItem(View root) {
		this(null, root, mapBindings(null, root, 7, null, viewIdMap));
	}

	private ImagePairItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The first divider comes from slot 6 and the second from slot 3, the reverse of their
		// slot order.
		this(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[5], (View) bindings[6], (View) bindings[3]);
		// Overwritten to 1 by the invalidateAll() at the end of the constructor.
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public ImagePairItem(DataBindingComponent component, View view, ImageView firstImage, ImageView secondImage, View firstDivider, View secondDivider) {
		super(component, view, firstImage, secondImage, firstDivider, secondDivider);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
