/*
 * Binds an icon and a row of text views inside a ConstraintLayout and colors them from the
 * ColorSetBase held in rowItem. The constructor maps eight slots and hands six to the base. It
 * also stores slots 2 to 7 in public fields under other names, then tags the root and schedules a
 * bind. setState() stores a new color set and sets bit 0, and executeBindings() applies the
 * background tint and text colors whenever bit 0 or 1 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import theme.ColorSetBase;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class ItemStatusBinding extends TextRowBindingBase {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.ImageView highlightButton;
  public android.widget.TextView memoButton;
  public android.widget.TextView deleteButton;
  public android.widget.TextView searchContentButton;
  public android.widget.TextView shareButton;
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.view.View epubSearchButton;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long mDirtyFlags;
	public final ConstraintLayout rootLayout;

	static {
		sViewsWithIds.put(2131362848, 6);
	}

	public ItemStatusBinding(View view) {
		// Eight slots cover indices 0 to 7; the ids for slots 6 and 7 come from sViewsWithIds.
		this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
	}

	// The layout is scanned once and the found views are handed to the base binding
	private ItemStatusBinding(View view, Object[] bindings) {
		super(null, view, (AppCompatImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
		// All bits set means every field counts as changed until the first executeBindings() clears them.
		this.mDirtyFlags = -1L;
		// Kept as rootLayout because executeBindings() tints its background.
		ConstraintLayout root_layout = (ConstraintLayout) bindings[0];
		this.rootLayout = root_layout;
		root_layout.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.durationText.setTag(null);
		this.dateText.setTag(null);
		this.statusText.setTag(null);
    // epubSearchButton comes from slot 7, which is not passed to the base; the other five fields
    // name views the base also received.
    this.epubSearchButton = (android.view.View) bindings[7];
    this.highlightButton = (android.widget.ImageView) bindings[6];
    this.memoButton = (android.widget.TextView) bindings[2];
    this.deleteButton = (android.widget.TextView) bindings[3];
    this.searchContentButton = (android.widget.TextView) bindings[4];
    this.shareButton = (android.widget.TextView) bindings[5];
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			flags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		// rowItem is read after the flags are taken, so a setState() landing after that sets bit 0
		// again and another pass follows.
		ColorSetBase colorSetBase = this.rowItem;
		// Only bits 0 and 1 matter here; invalidateAll() sets bit 1 so the first pass always applies colors.
		long changed = flags & 3L;
		int textColor = 0;
		int backgroundColor = 0;
		// With a null color set both colors stay 0 and are still applied. For example, after
		// setState(null) the root gets tint 0 and every text view gets a color list built from 0.
		if (changed != 0 && colorSetBase != null) {
			backgroundColor = colorSetBase.backgroundColor;
			textColor = colorSetBase.textColor;
		}
		if (changed != 0) {
			BindingUtils.setBackgroundTint(this.rootLayout, backgroundColor);
			EpubBindingUtilsKt.setEpubTextColorList(this.titleText, textColor);
			EpubBindingUtilsKt.setEpubTextColorList(this.subtitleText, textColor);
			EpubBindingUtilsKt.setEpubTextColorList(this.durationText, textColor);
			EpubBindingUtilsKt.setEpubTextColorList(this.dateText, textColor);
			EpubBindingUtilsKt.setEpubTextColorList(this.statusText, textColor);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Value 2 marks the initial rebind; requestRebind() then schedules executeBindings().
			this.mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int fieldIndex, Object localFieldObj, int flagIndex) {
		return false;
	}

	public static ItemStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.view_epub_text_selection_box_large, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for every id, so no variable is accepted this way; the color set goes
		// through setState() instead.
		return false;
	}

    public Object getState() {
        return rowItem;
    }

    /**
     * The cast throws ClassCastException for any object that is not a ColorSetBase; null passes.
     */
    public void setState(Object state) {
        this.rowItem = (ColorSetBase) state;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }
  static {
    // Static blocks run in textual order when the class loads, so slot 7 is in the map before any
    // constructor calls mapBindings.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.epub_search_button, 7);
  }
}
