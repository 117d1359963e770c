/*
 * Binds a LinearLayout that holds one ImageView, with no bound values. Construction maps the view
 * by id, clears the outer layout's tag, tags the root and calls invalidateAll(). From then on the
 * dirty-flag methods only record and clear pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class ImageOnlyBinding3 extends ImageBinding {
	/**
	 * The image id goes to slot 1, so mapBindings is asked for 2 entries, with the outer
	 * LinearLayout at slot 0.
	 */
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.image, 1);
	}

	public long dirtyFlags;

	public ImageOnlyBinding3(View root) {
		this(null, root, mapBindings(null, root, 2, null, VIEW_IDS));
	}

	private ImageOnlyBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (ImageView) bindings[1]);
		// Overwritten by invalidateAll() at the end of this constructor, which sets 1.
		this.dirtyFlags = -1L;
		((LinearLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public ImageOnlyBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
			ImageView image) {
		super(bindingComponent, root, image);
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Marks the binding dirty so hasPendingBindings() stays true until executeBindings() clears it.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returns false because no observable fields are registered that could need a rebind.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for any id and stores nothing, so variables set on this binding have no
		// effect on the views.
		return true;
	}
}
