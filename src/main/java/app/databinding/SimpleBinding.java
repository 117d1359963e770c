package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class SimpleBinding extends BindingBase {


	/**
	 * Non-zero means a rebind is pending; invalidateAll() sets 2 and executeBindings() clears it.
	 */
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
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int fieldIndex, Object localFieldObj, int flagIndex) {
		return false;
	}


	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		// Maps this view id to slot 1 of the scanned bindings.
		viewIdMap.put(2131364306, 1);
	}

	public SimpleBinding(View view, int index, Object object) {
		super(view, index, object);
	}
}
