/*
 * Concrete binding for a membership join layout. It maps ids to nine slots, hands the linear
 * content to the base, and copies an image container and five image views into screen-facing
 * fields. It binds no data: executeBindings only clears the flag. inflate() builds a view tree
 * with no parent.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import android.widget.RelativeLayout;

public final class LinearContentBinding extends LinearContainerBinding {
    // Variables the kr screens set on this binding.
    public androidx.fragment.app.Fragment fragment;
    // Views the kr screens read under these names.
    public android.widget.ImageView imageView1;
    public android.widget.ImageView imageView2;
    public android.widget.ImageView imageView3;
    public android.widget.ImageView imageView4;
    public android.widget.ImageView imageView5;
    // Views the kr screens read under these names.
    public android.widget.LinearLayout imageContainer;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long dirtyFlags;

	static {
		sViewsWithIds.put(2131364306, 1);
		sViewsWithIds.put(2131363039, 2);
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_container, 3);
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view1, 4);
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view2, 5);
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view3, 6);
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view4, 7);
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view5, 8);
	}

	public LinearContentBinding(View root) {
		// Nine slots: the root RelativeLayout at 0 and the eight table ids at 1 to 8.
		this(null, root, mapBindings(null, root, 9, null, sViewsWithIds));
	}

	private LinearContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Only slot 2 reaches the base, as the linear content; slots 3 to 8 go into the fields
		// below.
		this(bindingComponent, root, (LinearLayout) bindings[2]);
		this.dirtyFlags = -1L;
		((RelativeLayout) bindings[0]).setTag(null);
		// If an id's view is missing from the inflated layout, its slot stays null, and so does
		// the field.
		this.imageContainer = (android.widget.LinearLayout) bindings[3];
		this.imageView1 = (android.widget.ImageView) bindings[4];
		this.imageView2 = (android.widget.ImageView) bindings[5];
		this.imageView3 = (android.widget.ImageView) bindings[6];
		this.imageView4 = (android.widget.ImageView) bindings[7];
		this.imageView5 = (android.widget.ImageView) bindings[8];
		setRootTag(root);
		invalidateAll();
	}

	public LinearContentBinding(DataBindingComponent bindingComponent, View rootLevel, LinearLayout linearContent) {
		super(bindingComponent, rootLevel, linearContent);
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Any non-zero value makes hasPendingBindings() true until the scheduled pass clears
			// it.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

    public static LinearContentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a container.
        return inflateInternal(inflater, R.layout.fragment_membership_join_galaxy_common, null, false, DataBindingUtil.getDefaultComponent());
    }
}
