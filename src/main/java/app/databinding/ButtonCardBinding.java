/*
 * Binds a card layout that has no bound variables. The view constructor has mapBindings fill
 * twelve slots. The private constructor passes five of them to ButtonBaseBinding, stores four more
 * in the public fields declared here, then tags the root and schedules a first pass. There are no
 * variables or observed fields, so a pass only clears mDirtyFlags, and the bit set by
 * invalidateAll keeps hasPendingBindings true until that pass runs.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class ButtonCardBinding
	extends ButtonBaseBinding
{
    // Views the kr screens read under these names.
    public android.widget.TextView textViewTitle;
    public android.widget.TextView textViewPlayTime;
    // Views the kr screens read under these names.
    public android.view.View deleteCheckBox;
    public android.widget.TextView playTime;
	/**
	 * Slots 1 to 7 are keyed by fixed ids and slots 8 to 11 by R.id constants; slot 0 is the root,
	 * so the highest slot, 11, sets the count of 12 given to mapBindings.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131363053, 1);
		sViewsWithIds.put(2131361959, 2);
		sViewsWithIds.put(2131362717, 3);
		sViewsWithIds.put(2131363736, 4);
		sViewsWithIds.put(2131363712, 5);
		sViewsWithIds.put(2131363873, 6);
		sViewsWithIds.put(2131363683, 7);
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.delete_check_box, 8);
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.play_time, 9);
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_title, 10);
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_play_time, 11);
	}

	public long mDirtyFlags;

	public ButtonCardBinding(View root) {
		this(null, root, mapBindings(null, root, 12, null, sViewsWithIds));
	}

	private ButtonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (Button) bindings[2], (ImageView) bindings[3], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4]);
		this.mDirtyFlags = -1L;
		((FrameLayout) bindings[0]).setTag(null);
		// These four fields are assigned only after the this(...) chain returns, so they are still
		// null while the base constructor runs.
		this.deleteCheckBox = (android.view.View) bindings[8];
		this.playTime = (android.widget.TextView) bindings[9];
		this.textViewTitle = (android.widget.TextView) bindings[10];
		this.textViewPlayTime = (android.widget.TextView) bindings[11];
		setRootTag(root);
		invalidateAll();
	}

	public ButtonCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button action, ImageView buttonIcon, TextView buttonLabel, TextView buttonSubtitle, TextView buttonTitle) {
		super(bindingComponent, root, action, buttonIcon, buttonLabel, buttonSubtitle, buttonTitle);
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			this.mDirtyFlags = 0;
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
			mDirtyFlags = 0x1l;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for any id, and no value is kept.
		return true;
	}

    public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates into the given parent and attaches only when attachToRoot is true; with
        // attachToRoot false, the parent still supplies the layout parameters.
        return inflateInternal(inflater, R.layout.cell_my_welaaa_clip_download, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

	// Names the screens read these views by (scripts/mine-bind-aliases.py)
	public ImageView getImageViewClip() { return imageView; }
}
