/*
 * Concrete binding for the flexbox layout. mapBindings fills two slots: slot 1 becomes the
 * flexbox, and slot 0, a ConstraintLayout, has its tag cleared. The root is then tagged with this
 * binding and a first bind is scheduled. Nothing is bound, so executeBindings() only clears
 * dirtyFlags.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.flexbox.FlexboxLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FlexItem extends FlexBinding {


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
		// The single id maps to slot 1; the array is sized 2 so that slot 0 exists as well.
		viewIdMap.put(2131362614, 1);
	}

	public FlexItem(View root) {
		this(null, root, mapBindings(null, root, 2, null, viewIdMap));
	}

	private FlexItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (FlexboxLayout) bindings[1]);
		// Replaced by 1 when invalidateAll() runs at the end of this constructor.
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public FlexItem(DataBindingComponent component, View view, FlexboxLayout flexLayout) {
		super(component, view, flexLayout);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

    /**
     * Hides FlexBinding.bind with a narrower return type. It still throws ClassCastException if
     * the binding produced for the view is another class.
     */
    public static FlexItem bind(View view) {
        return (FlexItem) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_detail_category);
    }
}
