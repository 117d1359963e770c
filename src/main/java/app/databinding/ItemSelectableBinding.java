/*
 * Binds one chip-style item of the reader. executeBindings reads the public item field and sets
 * the icon image and visibility, the label text, the enabled and selected states and the root's
 * transparency. Assigning item does not mark the binding dirty, so callers set item and then call
 * invalidateAll() to have the views refreshed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import epub.ui.state.EpubChipUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class ItemSelectableBinding extends ViewDataBinding {
	public static final int defaultFlag = 0;

	public final ImageView iconView;
	public final TextView labelView;

	public final ConstraintLayout rootLayout;

	public EpubChipUiState item;
	public long dirtyFlags = -1L;

	public ItemSelectableBinding(View rootLevel) {
		// Three slots with no id table, filled from tagged views: 0 is the root, 1 the icon, 2 the
		// label.
		this(rootLevel, ViewDataBinding.mapBindings(null, rootLevel, 3, null, null));
	}

	private ItemSelectableBinding(View rootLevel, Object[] bindings) {
		super(null, rootLevel, 0);
        iconView = (ImageView) bindings[1];

        labelView = (TextView) bindings[2];
		iconView.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		labelView.setTag(null);

		setRootTag(rootLevel);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
        String label = null;
        int minorImg = 0;
		boolean rootLayoutEnabled = false;
		EpubChipUiState item = this.item;
        int iconViewBooleanTrueInt1IntInt1Int0 = 0;
		float rootLayoutRootLayoutAlpha = 0.0f;
		boolean viewSelected = false;
		// With a null item the defaults hold: icon resource 0 and so GONE, disabled and so alpha
		// 0.3, unselected, and a null label.
		if ((dirtyFlags & 3L) != 0) {
            if (item != null) {
                minorImg = item.getChipIcon();
                viewSelected = item.isSelected();
                rootLayoutEnabled = item.isEnabled();
                label = item.getChipText();
			}
            // the icon is hidden when no image resource is set
            iconViewBooleanTrueInt1IntInt1Int0 = minorImg == 0 ? View.GONE : View.VISIBLE;
			// Example: a disabled chip draws at 30% opacity, and an enabled one fully opaque.
			rootLayoutRootLayoutAlpha = rootLayoutEnabled ? 1.0f : 0.3f;
		}
		if ((dirtyFlags & 3L) != 0) {
			BindingUtils.setImageResource(this.iconView, minorImg);
			this.iconView.setVisibility(iconViewBooleanTrueInt1IntInt1Int0);
			BindingUtils.setEnabled(this.rootLayout, rootLayoutEnabled);
			BindingUtils.setSelected(this.rootLayout, viewSelected);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
			BindingUtils.setSelected(this.labelView, viewSelected);
			// setAlpha needs API level 11, so on older builds the dimming is skipped while the
			// enabled state still applies.
			if (getBuildSdkInt() >= 11) {
				this.rootLayout.setAlpha(rootLayoutRootLayoutAlpha);
			}
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 1 lies inside the mask 3 tested in executeBindings, so the scheduled pass
			// rewrites every view.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
