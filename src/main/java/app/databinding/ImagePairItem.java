package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;

public final class ImagePairItem extends ImagePairBinding {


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
		// Six ids fill slots 1 to 6, covering the two images and two dividers among them.
		viewIdMap.put(2131362044, 1);
		viewIdMap.put(2131362818, 2);
		viewIdMap.put(2131364280, 3);
		viewIdMap.put(2131362049, 4);
		viewIdMap.put(2131362823, 5);
		viewIdMap.put(2131364279, 6);
	}

	public ImagePairItem(c_2 component, View view, ImageView firstImage, ImageView secondImage, View firstDivider, View secondDivider) {
		super(component, view, firstImage, secondImage, firstDivider, secondDivider);
	}
}
