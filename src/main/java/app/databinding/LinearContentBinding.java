package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class LinearContentBinding extends LinearContainerBinding {
	/**
	 * Maps a layout view id to its slot index. Slot 0 is not listed, so the ids here fill slots 1
	 * and 2 only.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long dirtyFlags;

	static {
		sViewsWithIds.put(2131364306, 1);
		sViewsWithIds.put(2131363039, 2);
	}

	public LinearContentBinding(DataBindingComponent bindingComponent, View rootLevel, LinearLayout linearContent) {
		super(bindingComponent, rootLevel, linearContent);
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
