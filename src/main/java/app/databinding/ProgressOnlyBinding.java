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

	public ProgressOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			ProgressBar progressBar) {
		// The progress bar must be found by the caller before this runs.
		super(bindingComponent, root, progressBar);
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Marks the binding dirty so hasPendingBindings() is true until executeBindings() runs.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
}
