/*
 * Concrete binding for the hot keyword cell. mapBindings fills three slots: slots 1 and 2 become
 * the first and second text views, and slot 0 is a ConstraintLayout whose tag is cleared. The root
 * is then tagged and a first bind is scheduled. Nothing is bound, so executeBindings() only resets
 * dirtyFlags.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextItem extends TwoTextBinding {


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
			// Set to 1 so hasPendingBindings() reports pending work until executeBindings() runs.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int fieldIndex, Object localFieldObj, int flagIndex) {
		return false;
	}


	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(2131364059, 1);
		viewIdMap.put(2131364161, 2);
	}

	public TwoTextItem(View root) {
		this(null, root, mapBindings(null, root, 3, null, viewIdMap));
	}

	private TwoTextItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
		// Overwritten to 1 by the invalidateAll() that ends the constructor.
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public TwoTextItem(DataBindingComponent component, View view, TextView firstText, TextView secondText) {
		super(component, view, firstText, secondText);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

    /**
     * Hides TwoTextBinding.inflate with a narrower return type. It throws ClassCastException if
     * the layout maps to a different binding class.
     */
    public static TwoTextItem inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_hot_keyword, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
