package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.c_2;

/**
 * Binding for a frame layout that holds no bound variables.
 */
public final class FrameContentBinding extends FrameHolderBinding {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long dirtyFlags;

	static {
		// Only slot 1 is mapped; slot 0 is the root.
		sViewsWithIds.put(2131361942, 1);
	}

	public FrameContentBinding(c_2 bindingComponent, View rootLevel, FrameLayout frameContent) {
		super(bindingComponent, rootLevel, frameContent);
	}

	@Override
	public final void G() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public final void N() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		S();
	}

	@Override
	public final boolean L() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean Q(int localFieldId, int fieldId, Object object) {
		return false;
	}

}
