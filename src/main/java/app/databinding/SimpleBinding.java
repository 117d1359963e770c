package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class SimpleBinding extends BindingBase {


	/**
	 * Non-zero means a rebind is pending; N() sets 2 and G() clears it.
	 */
	public long dirtyFlags;

	@Override
	public void G() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean L() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public void N() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		S();
	}

	@Override
	public boolean Q(int fieldIndex, int flagIndex, Object localFieldObj) {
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
