package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;

public final class TwoTextItem extends TwoTextBinding {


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
		// Two ids map to slots 1 and 2 for the two text views.
		viewIdMap.put(2131364059, 1);
		viewIdMap.put(2131364161, 2);
	}

	public TwoTextItem(c_2 component, View view, TextView firstText, TextView secondText) {
		super(component, view, firstText, secondText);
	}
}
