/*
 * Minimal binding for a frame layout. mapBindings fills two slots and only slot 0 is read; its tag
 * is cleared, the root is tagged with this binding and a bind is scheduled. Nothing is bound, so
 * executeBindings() just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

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
			// Any non-zero value would do here, since executeBindings() tests no bits.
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
		viewIdMap.put(2131364306, 1);
	}

	public SimpleBinding(View root) {
		this(null, root, mapBindings(null, root, 2, null, viewIdMap));
	}

	private SimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(root, 0, bindingComponent);
		// Replaced by 2 once invalidateAll() runs at the end of this constructor.
		this.dirtyFlags = -1L;
		((FrameLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public SimpleBinding(View view, int index, Object object) {
		super(view, index, object);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
