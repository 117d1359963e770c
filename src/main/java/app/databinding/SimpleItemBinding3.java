/*
 * Binds a small layout with no bound variables: mapBindings fills five slots, and the private
 * constructor passes slots 2 and 4 to ImageTextBaseBinding, clears the root's tag, registers this
 * binding on the root and schedules a pass that only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SimpleItemBinding3
	extends ImageTextBaseBinding
{
	/**
	 * Slot 0 is the root and the highest key here is 4, hence the count of 5 below.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131364161, 1);
		sViewsWithIds.put(2131362788, 2);
		sViewsWithIds.put(2131363900, 3);
		sViewsWithIds.put(2131364057, 4);
	}

	public long mDirtyFlags;

	public SimpleItemBinding3(View root) {
		this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
	}

	private SimpleItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[4]);
		this.mDirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		// Sets bit 0x1 and requests the first rebind once all views are in place, so
		// hasPendingBindings is true until that pass runs.
		invalidateAll();
	}

	public SimpleItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView button2, TextView button3) {
		super(bindingComponent, root, button2, button3);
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
		// No fields are observed, so every change is reported as irrelevant.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for any id, and nothing is stored.
		return true;
	}
}
