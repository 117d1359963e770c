/*
 * Concrete text binding over a frame layout. Slot 1 becomes the text view given to
 * TextBindingBase, and the FrameLayout in slot 0 has its tag cleared. The root is then tagged with
 * this binding and a first bind is scheduled. executeBindings() has nothing to apply and only
 * clears mDirtyFlags.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class FrameTextBinding extends TextBindingBase {
	/**
	 * Maps one view id to slot 1 of the two-slot array that the constructor asks mapBindings for.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long mDirtyFlags;

	static {
		sViewsWithIds.put(2131363892, 1);
	}

	public FrameTextBinding(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds));
	}

	// The layout is scanned once and the found views are handed to the base binding
	private FrameTextBinding(View view, Object[] bindings) {
		super(null, view, (TextView) bindings[1]);
		this.mDirtyFlags = -1L;
		((FrameLayout) bindings[0]).setTag(null);
		// Stores this binding on the root view so DataBindingUtil.getBinding(view) can return it
		// later.
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Set to 1 so hasPendingBindings() reports pending work until executeBindings() runs.
			this.mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int fieldIndex, Object localFieldObj, int flagIndex) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

    /**
     * Builds a binding for an already inflated view through the default component and casts it to
     * this class; any other class throws ClassCastException.
     */
    public static FrameTextBinding bind(View view) {
        return (FrameTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_viewer_contents_empty);
    }
}
