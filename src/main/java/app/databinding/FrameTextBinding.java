package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.i_2;

public final class FrameTextBinding extends TextBindingBase {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long mDirtyFlags;

	static {
		// The view with this id fills slot 1, cast to the TextView handed to the base.
		sViewsWithIds.put(2131363892, 1);
	}

	public FrameTextBinding(View view) {
		// Two slots: slot 0 is the FrameLayout root, slot 1 the text view.
		this(view, i_2.P(view, 2, null, sViewsWithIds));
	}

	// The layout is scanned once and the found views are handed to the base binding
	private FrameTextBinding(View view, Object[] bindings) {
		super(null, view, (TextView) bindings[1]);
		this.mDirtyFlags = -1L;
		((FrameLayout) bindings[0]).setTag(null);
		V(view);
		N();
	}

	@Override
	public void G() {
		synchronized (this) {
			// Nothing is bound, so executing only clears the dirty flags.
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean L() {
		synchronized (this) {
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	public void N() {
		synchronized (this) {
			// Set to 1 so L() reports pending work until G() runs.
			this.mDirtyFlags = 1L;
		}
		S();
	}

	@Override
	public boolean Q(int fieldIndex, int flagIndex, Object localFieldObj) {
		return false;
	}
}
