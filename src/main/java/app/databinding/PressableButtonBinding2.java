/*
 * Binds a two-button bar whose one expression sets a pressed-alpha effect on both buttons.
 * invalidateAll marks bit 0x2. executeBindings calls BindingUtils.setPressedAlpha on leftButton
 * and rightButton only when that bit is in its snapshot, so the effect is applied once for each
 * full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class PressableButtonBinding2
	extends ButtonBarBinding2
{
	/**
	 * Only slots 3 to 5 are keyed by id; slots 1 and 2 are the buttons, placed by their binding
	 * tags, which the constructor clears afterwards.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131363013, 3);
		sViewsWithIds.put(2131362505, 4);
		sViewsWithIds.put(2131362518, 5);
	}

	public long mDirtyFlags;

	public PressableButtonBinding2(View root) {
		this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
	}

	private PressableButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root FrameLayout, and it goes up as the divider argument.
		this(bindingComponent, root, (Button) bindings[1], (Button) bindings[2], (View) bindings[0]);
		this.mDirtyFlags = -1L;
		((View) bindings[1]).setTag(null);
		((View) bindings[2]).setTag(null);
		((FrameLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public PressableButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Button bottomButton1, Button bottomButton2, View divider) {
		super(bindingComponent, root, bottomButton1, bottomButton2, divider);
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		if((dirtyFlags & 0x2l) != 0) {
			// true is passed for both buttons, so the two get the same effect.
			BindingUtils.setPressedAlpha(this.leftButton, true);
			BindingUtils.setPressedAlpha(this.rightButton, true);
		}
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2l;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for any id, though the class has no variables.
		return true;
	}
}
