/*
 * Concrete binding for the image layout. mapBindings fills two slots: slot 1 becomes the image
 * view, and slot 0 is passed as rootLayout and also has its tag cleared. The root is then tagged
 * with this binding and a bind is scheduled. Nothing is bound, so executeBindings() only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ImageLayoutItem extends ImageLayoutBinding {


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


	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(2131362959, 1);
	}

	public ImageLayoutItem(View root) {
		this(null, root, mapBindings(null, root, 2, null, viewIdMap));
	}

	private ImageLayoutItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The component goes last because ImageLayoutBinding's constructor orders its parameters
		// that way.
		this(root, (ImageView) bindings[1], (ConstraintLayout) bindings[0], bindingComponent);
		// Replaced by 1 when invalidateAll() runs at the end of this constructor.
		this.dirtyFlags = -1L;
		((View) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public ImageLayoutItem(View view, ImageView image, ConstraintLayout rootLayout, DataBindingComponent component) {
		super(view, image, rootLayout, component);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
