/*
 * Binds a FrameLayout holding one ProgressBar, with no bound values. Construction maps the bar by
 * id, clears the frame's tag, tags the root and calls invalidateAll(). After that, the dirty-flag
 * methods only set, report and clear pending work under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class ProgressOnlyBinding extends ProgressBinding {
	/**
	 * The progress bar id goes to slot 1, so 2 entries are requested, with the outer FrameLayout
	 * at slot 0.
	 */
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.progressBar, 1);
	}

	public long dirtyFlags;

	public ProgressOnlyBinding(View root) {
		this(null, root, mapBindings(null, root, 2, null, VIEW_IDS));
	}

	private ProgressOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (ProgressBar) bindings[1]);
		// Overwritten by invalidateAll() at the end of this constructor, which sets 1.
		this.dirtyFlags = -1L;
		((FrameLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public ProgressOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			ProgressBar progressBar) {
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

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Accepts any id and stores nothing, so variables have no effect here.
		return true;
	}
}
