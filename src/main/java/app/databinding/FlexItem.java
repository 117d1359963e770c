package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.c_2;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexItem extends FlexBinding {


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
			// Set to 1 so L() reports pending work until G() runs.
			dirtyFlags = 1L;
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
		viewIdMap.put(2131362614, 1);
	}

	public FlexItem(c_2 component, View view, FlexboxLayout flexLayout) {
		super(component, view, flexLayout);
	}
}
