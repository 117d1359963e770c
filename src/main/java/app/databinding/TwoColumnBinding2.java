/*
 * Binds a two-column row with no bound variables: mapBindings fills three slots, and the private
 * constructor hands slot 2 up as leftColumn, the root LinearLayout in slot 0 as rightColumn and
 * slot 1 as right, then tags the root and schedules a pass that only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

public final class TwoColumnBinding2
	extends TwoLinearBaseBinding
{
	/**
	 * Slot 0 is the root, and slots 1 and 2 are keyed here, giving the count of 3.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131364171, 1);
		sViewsWithIds.put(2131363140, 2);
	}

	public long mDirtyFlags;

	public TwoColumnBinding2(View root) {
		this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
	}

	private TwoColumnBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (LinearLayout) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
		this.mDirtyFlags = -1L;
		((LinearLayout) bindings[0]).setTag(null);
		setRootTag(root);
		// Sets bit 0x1 and requests a rebind, so hasPendingBindings stays true until the first
		// pass.
		invalidateAll();
	}

	public TwoColumnBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout leftColumn, LinearLayout rightColumn, TextView right) {
		super(bindingComponent, root, leftColumn, rightColumn, right);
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
