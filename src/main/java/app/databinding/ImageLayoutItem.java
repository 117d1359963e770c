package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;

public final class ImageLayoutItem extends ImageLayoutBinding {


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
		viewIdMap.put(2131362959, 1);
	}

	/**
	 * The component comes last, matching ImageLayoutBinding's order.
	 */
	public ImageLayoutItem(View view, ImageView image, ConstraintLayout rootLayout, c_2 component) {
		super(view, image, rootLayout, component);
	}
}
