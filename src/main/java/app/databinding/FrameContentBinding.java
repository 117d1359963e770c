/*
 * Concrete binding for a layout whose root frame holds one content frame, which is passed up to
 * the base. It binds no data, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class FrameContentBinding extends FrameHolderBinding {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long dirtyFlags;

	static {
		sViewsWithIds.put(2131361942, 1);
	}

	public FrameContentBinding(View root) {
		// Two slots: the root frame at 0 and the content frame at 1, from the single id entry.
		this(null, root, mapBindings(null, root, 2, null, sViewsWithIds));
	}

	private FrameContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (FrameLayout) bindings[1]);
		// All bits are set, then invalidateAll() narrows them to 1 and requests the first pass.
		this.dirtyFlags = -1L;
		((FrameLayout) bindings[0]).setTag(null);
		// Tags the root view with this binding, so the binding can be found again from the view.
		setRootTag(root);
		invalidateAll();
	}

	public FrameContentBinding(DataBindingComponent bindingComponent, View rootLevel, FrameLayout frameContent) {
		super(bindingComponent, rootLevel, frameContent);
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

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
