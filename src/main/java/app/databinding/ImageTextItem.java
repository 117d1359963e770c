/*
 * Concrete binding for an image-and-text layout. mapBindings fills three slots: the image comes
 * from slot 2, the text from slot 1, and the ConstraintLayout in slot 0 has its tag cleared. The
 * root is then tagged and a bind is scheduled. Nothing is bound, so executeBindings() only resets
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextItem extends ImageTextBinding3 {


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
		viewIdMap.put(2131363860, 1);
		viewIdMap.put(2131362799, 2);
	}

	public ImageTextItem(View root) {
		this(null, root, mapBindings(null, root, 3, null, viewIdMap));
	}

	private ImageTextItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The id mapped to 1 names the TextView and the id mapped to 2 the ImageView, so the casts
		// run in reverse order to the arguments.
		this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
		// Overwritten to 1 by the invalidateAll() that ends the constructor.
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public ImageTextItem(DataBindingComponent component, View view, ImageView image, TextView text) {
		super(component, view, image, text);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
