/*
 * Binds a layout made of a LinearLayout container and one more_button image, with no bound values.
 * bind() wraps an already inflated view; the constructors map it through sKrViewIds, then fill
 * container from slot 0 and moreButton from slot 1. The dirty-flag methods only record whether a
 * rebind is pending.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

public final class LinearBinding extends androidx.databinding.ViewDataBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public static final android.util.SparseIntArray sKrViewIds = new android.util.SparseIntArray();
  /**
   * Filled in the private constructor from slot 1. It is null if the view has no child with that
   * id, because mapBindings leaves the slot empty.
   */
  public android.widget.ImageView moreButton;
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Starts at 0, so hasPendingBindings() reports clean until invalidateAll() runs.
	 */
	public long dirtyFlags;
	public final LinearLayout container;

	public LinearBinding(View root) {
		// Two slots: 0 for the container and 1 for more_button, as registered in the static block
		// at the end of the class.
		this(null, root, mapBindings(null, root, 2, null, sKrViewIds));
	}

	private LinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (LinearLayout) bindings[0]);
		// Any nonzero value marks pending work; invalidateAll() below replaces it with 1.
		this.dirtyFlags = -1L;
		// Clears the tag that was read during mapping, before setRootTag(root) gives the root its
		// binding tag.
		this.container.setTag(null);
    this.moreButton = (android.widget.ImageView) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	public LinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			LinearLayout container) {
		// Zero local field slots, because nothing observable is watched.
		super(bindingComponent, root, 0);
		this.container = container;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Marks pending work, which executeBindings() then clears.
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
		return true;
	}

    /**
     * Uses the default component and the hot-highlight-more layout id. The cast assumes the
     * binding produced for that layout is a LinearBinding, and any other type throws
     * ClassCastException.
     */
    public static LinearBinding bind(View view) {
        return (LinearBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_epub_child_hot_highlight_more);
    }
  static {
    // Class initialization runs this block before any constructor or bind() call, so the map is
    // complete by the time mapBindings reads it.
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.more_button, 1);
  }
}
