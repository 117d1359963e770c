package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;

public final class ImageTextItem extends ImageTextBinding3 {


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
		// Two ids map to slots 1 and 2, matching the image and text passed to the base.
		viewIdMap.put(2131363860, 1);
		viewIdMap.put(2131362799, 2);
	}

	public ImageTextItem(c_2 component, View view, ImageView image, TextView text) {
		super(component, view, image, text);
	}
}
