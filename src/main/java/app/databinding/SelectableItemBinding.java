/*
 * Binds an expandable list row to the EpubParentRecordUiState held in stateHolder. executeBindings
 * reads the state's chapter title, count and expanded flag and applies them to two texts, the
 * icon's selected state and the child list's visibility. invalidateAll marks bit 0x2, and
 * executeBindings acts whenever bit 0x1 or bit 0x2 is in its snapshot. setVariable returns false
 * for every id.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import epub.ui.state.EpubParentRecordUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;

public final class SelectableItemBinding
	extends ItemCardBaseBinding
{
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.LinearLayout linearLayoutChildContainer;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Only slots 5 and 6 are keyed by id (slot 6 in the static block at the end); slots 1 to 4
		// are tagged views whose tags the constructor clears.
		sViewsWithIds.put(2131362368, 5);
	}

	public long mDirtyFlags;

	public SelectableItemBinding(View root) {
		// 7 covers slots 0 to 6, including slot 6 from the second static block, which runs at
		// class initialization before any instance exists.
		this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
	}

	private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
		this.mDirtyFlags = -1L;
		((View) bindings[0]).setTag(null);
		this.imageView.setTag(null);
		((View) bindings[2]).setTag(null);
		((View) bindings[3]).setTag(null);
		((View) bindings[4]).setTag(null);
    // Set after the this(...) chain returns, so this field is null while the base constructor
    // runs.
    this.linearLayoutChildContainer = (android.widget.LinearLayout) bindings[6];
		setRootTag(root);
		invalidateAll();
	}

	public SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout layout, ConstraintLayout item, ImageView listIcon, LinearLayout listLayout, TextView listTitle, TextView listSubtitle) {
		super(bindingComponent, root, layout, item, listIcon, listLayout, listTitle, listSubtitle);
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		EpubParentRecordUiState state = this.stateHolder;
		// Example: after invalidateAll the snapshot is 0x2, so this mask is non-zero and the state
		// is read.
		long stateDirty = dirtyFlags & 0x3l;
		String listTitleRawValue = null;
		String listSubtitleRawValue = null;
		boolean expanded = false;
		int listLayoutVisibility = 0;
		if(stateDirty != 0) {
			// A null state leaves both texts null and expanded false, so the child list is set to
			// GONE.
			if(state != null) {
				// read stateHolder.chapterTitle
				listTitleRawValue = state.getChapterTitle();
				// read stateHolder.count
				listSubtitleRawValue = state.getCount();
				// read stateHolder.expanded
				expanded = state.isExpand();
			}
			if(stateDirty != 0) {
				if(expanded) {
					// Bits 0x4 and 0x8 only record which branch was taken within this pass.
					dirtyFlags |= 0x8l;
				} else {
					dirtyFlags |= 0x4l;
				}
			}

			// read stateHolder.expanded ? View.VISIBLE : View.GONE
			listLayoutVisibility = expanded
				? View.VISIBLE
				: View.GONE;
		}
		if((dirtyFlags & 0x3l) != 0) {
			// When expanded is true, the icon is marked selected and the child list is shown; when
			// it is false, both are cleared.
			BindingUtils.setSelected(this.imageView, expanded);
			this.listLayout.setVisibility(listLayoutVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, listTitleRawValue);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, listSubtitleRawValue);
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
			mDirtyFlags = 0x2l;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

    public static SelectableItemBinding bind(View view) {
        return (SelectableItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_epub_parent_record);
    }
  static {
    // Runs after the first static block, still during class initialization, so mapBindings always
    // sees slot 6.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_child_container, 6);
  }
}
