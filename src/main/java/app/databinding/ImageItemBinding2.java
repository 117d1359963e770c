/*
 * Concrete binding over an image base. mapBindings fills four slots and slot 1 is passed up as the
 * image view. The ConstraintLayout in slot 0 has its tag cleared before the root is tagged and a
 * first bind is scheduled. Nothing is bound, so executeBindings() only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageItemBinding2 extends ImageBindingBase {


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
			// Nothing is bound, so this flag only drives hasPendingBindings() until executeBindings() clears it.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int fieldIndex, Object localFieldObj, int flagIndex) {
		return false;
	}


	/**
	 * Three view ids map to slots 1 to 3; the constructor sizes the array at 4 so slot 0 exists
	 * too.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(2131362806, 1);
		viewIdMap.put(2131363930, 2);
		viewIdMap.put(2131363792, 3);
	}

	public ImageItemBinding2(View root) {
		this(null, root, mapBindings(null, root, 4, null, viewIdMap));
	}

	private ImageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (ImageView) bindings[1]);
		// Overwritten to 1 by the invalidateAll() call that ends the constructor.
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public ImageItemBinding2(DataBindingComponent component, View view, ImageView image) {
		super(component, view, image);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
