/*
 * Concrete binding for a layout with one action button. Construction maps the layout's views into
 * an array, takes slot 1 as the button, clears the tags on the button and the LinearLayout, and
 * schedules a bind. The only bound behaviour is the pressed-alpha effect applied by
 * executeBindings(). No variables are accepted.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import android.widget.LinearLayout;

public final class ButtonBinding extends ButtonBindingBase {
	public long dirtyFlags;

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			// The flags are copied and cleared under the same lock invalidateAll() uses, so a
			// concurrent invalidate is either seen by this pass or left set for the next one.
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}
		// Bit 0 is set only by invalidateAll(), so the pressed alpha is applied on the initial bind and after
		// a full invalidate.
		if ((flags & 1L) != 0) {
			BindingUtils.setPressedAlpha(this.actionButton, true);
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
		viewIdMap.put(2131364306, 2);
	}

	public ButtonBinding(View root) {
		this(null, root, mapBindings(null, root, 3, null, viewIdMap));
	}

	private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (Button) bindings[1]);
		// The invalidateAll() at the end replaces the -1 with 1, so the first pass sees exactly
		// bit 0.
		this.dirtyFlags = -1L;
		((View) bindings[1]).setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public ButtonBinding(DataBindingComponent component, View view, Button actionButton) {
		super(component, view, actionButton);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

    /**
     * Inflates the named layout through the default data binding component; attachToRoot decides
     * whether the new view is added to root. The result is cast to this class.
     */
    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_family_membership_invite_done, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
