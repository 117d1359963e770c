package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Concrete binding around one LinearLayout, with no expressions.
 */
public final class LinearBinding extends androidx.databinding.i_2 {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Starts at 0, so L() reports clean until N() runs.
	 */
	public long dirtyFlags;
	public final LinearLayout container;

	public LinearBinding(androidx.databinding.c_2 bindingComponent, View root,
			LinearLayout container) {
		super(root, 0, bindingComponent);
		this.container = container;
	}

	@Override
	public void N() {
		synchronized(this) {
			// Marks pending work, which G() then clears.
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
