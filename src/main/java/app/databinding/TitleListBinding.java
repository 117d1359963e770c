/*
 * Binds a layout with a title TextView and a RecyclerView, with no bound values. Construction maps
 * both by id, clears the outer layout's tag, tags the root and calls invalidateAll(). From then on
 * only dirtyFlags changes, under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TitleListBinding extends ListTitleBinding {
	/**
	 * R.id.titleRow goes to slot 1 and R.id.recycler to slot 2. The private constructor hands them
	 * to the superclass with the RecyclerView first, so 3 entries are requested, with slot 0 as
	 * the outer ConstraintLayout.
	 */
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.titleRow, 1);
		VIEW_IDS.put(R.id.recycler, 2);
	}

	public long dirtyFlags;

	public TitleListBinding(View root) {
		this(null, root, mapBindings(null, root, 3, null, VIEW_IDS));
	}

	private TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[1]);
		// Overwritten by invalidateAll() at the end of this constructor, which sets 2.
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public TitleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			RecyclerView recyclerView, TextView titleText) {
		super(bindingComponent, root, recyclerView, titleText);
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Value 2 differs from the 1 in sibling classes, but only nonzero matters to hasPendingBindings().
			dirtyFlags = 2;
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
		// Returns false because no observable fields are registered.
		return false;
	}

	@Override
	public void executeBindings() {
		// Nothing to bind; executeBindings() only clears the flags.
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Accepts any id and stores nothing, so variables do not reach the views.
		return true;
	}
}
