package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import kr.co.quasanex.youngkangapp.R;

/**
 * Binds a layout holding a lone progress bar; it has no expressions.
 */
public final class ProgressOnlyBinding extends ProgressBinding {
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.progressBar, 1);
	}

	public long dirtyFlags;

	public ProgressOnlyBinding(androidx.databinding.c_2 bindingComponent, View root,
			ProgressBar progressBar) {
		// The progress bar must be found by the caller before this runs.
		super(bindingComponent, root, progressBar);
	}

	@Override
	public void N() {
		synchronized(this) {
			// Marks the binding dirty so L() is true until G() runs.
			dirtyFlags = 1;
		}
		S();
	}

	@Override
	public boolean L() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean Q(int localFieldId, int fieldId, Object object) {
		return false;
	}

	@Override
	public void G() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
}
