package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding with no expressions: the dirty flag is only raised by a full invalidate and cleared on
 * the next pass.
 */
public final class SimpleItemBinding3
	extends ImageTextBaseBinding
{
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Each view id maps to a fixed slot in the bindings array, and slots must stay unique.
		sViewsWithIds.put(2131364161, 1);
		sViewsWithIds.put(2131362788, 2);
		sViewsWithIds.put(2131363900, 3);
		sViewsWithIds.put(2131364057, 4);
	}

	public long mDirtyFlags;

	public SimpleItemBinding3(androidx.databinding.c_2 bindingComponent, View root, ImageView button2, TextView button3) {
		super(bindingComponent, root, button2, button3);
	}

	@Override
	public final void G() {
		synchronized(this) {
			this.mDirtyFlags = 0;
		}
	}
	@Override
	public final boolean L() {
		synchronized(this) {
			if(mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public final void N() {
		synchronized(this) {
			mDirtyFlags = 0x1l;
		}
		S();
	}
	@Override
	public final boolean Q(int localFieldId, int fieldId, Object object) {
		return false;
	}
}
