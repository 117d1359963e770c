/*
 * Binds one font cell from an EpubFontBoxUiState. setItem stores the state as viewModel and marks
 * bit 0x1. executeBindings then turns the state's editable, selected, deleted, font and background
 * fields into the container's enabled, selected and background state, the icon's visibility, the
 * subtitle text and the title's selected state. While editing, the container shows the deleted
 * state and the editable background, and only remote fonts stay enabled and show the icon. Outside
 * editing it shows selection and the normal background. The second setItem overload first copies
 * the kr reader's state into this type.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import epub.ui.state.EpubFontBoxUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont;

public final class EpubFontItemBinding extends StatusBaseBinding  {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.TextView textViewAsterMark;

    /**
     * Slot 4 is mapped here and slot 5 in the later static block; both blocks run at class load,
     * so slot 5 is mapped before any mapBindings call. Slots 1 to 3 have no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363765, 4);
    }
    /**
     * Set to -1 in the private constructor, then narrowed to 0x2 by invalidateAll.
     */
    public long mDirtyFlags;

    public EpubFontItemBinding(View root) {
        // Six slots: the root, three views without ids, and the two ids mapped above.
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private EpubFontItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, 3 the icon, 4 the label, 2 the subtitle and 1 the title.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Clears the tags of the container and of slots 1 to 3 once they are mapped.
        this.container.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
    // Slot 5 is not passed to the base constructor; this field is its only handle.
    this.textViewAsterMark = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Schedules the first pass, so the cell is drawn even before setItem is called.
        invalidateAll();
    }

    public EpubFontItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container,
            ImageView icon, TextView label, TextView subtitle, TextView title) {
        super(bindingComponent, root, container, icon, label, subtitle, title);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // executeBindings masks with 0x3, so this bit alone rebinds everything, even with
                // a null viewModel.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched; a changed state must be passed to setItem again.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setItem during the pass marks the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null viewModel leaves editable and selected false and the font null, so the cell binds
        // as enabled and unselected, with background 0, the icon gone and a null subtitle.
        EpubFontBoxUiState viewModel = this.viewModel;
        long viewModelFlags = dirtyFlags & 0x3L;
        String viewModelFontLabel = null;
        EpubFont viewModelFont = null;
        boolean viewModelIsSelected;
        boolean notEditable;
        boolean viewModelEditable;
        if (viewModelFlags != 0L) {
            if (viewModel != null) {
                viewModelEditable = viewModel.getEditable();
                viewModelFont = viewModel.getFont();
                viewModelIsSelected = viewModel.isSelected();
            } else {
                viewModelEditable = false;
                viewModelIsSelected = false;
            }
            if (viewModelFlags != 0L) {
                // These bits gate the getters below: editable adds 0x800 for the editable
                // background and 0x8 for the deleted state; otherwise 0x400 is added for the
                // normal background.
                dirtyFlags |= viewModelEditable ? 0x828L : 0x414L;
            }
            notEditable = !viewModelEditable;
            if ((dirtyFlags & 0x3L) != 0L) {
                // Editable adds 0x40 here and 0x20 above, so only an editable cell runs the
                // remote-font test below, and a non-editable cell keeps that test false.
                dirtyFlags |= notEditable ? 0x80L : 0x40L;
            }
            if (viewModelFont != null) {
                viewModelFontLabel = viewModelFont.getLabel();
            }
        } else {
            notEditable = false;
            viewModelEditable = false;
            viewModelIsSelected = false;
        }
        // Example: an editable cell holding a RemoteFont carries 0x828 | 0x40, so this is true,
        // showIcon is true and the icon is VISIBLE; the same cell with another font is disabled
        // and its icon is GONE.
        boolean viewModelFontIsRemote = (dirtyFlags & 0x60L) != 0L && viewModelFont instanceof EpubFont.RemoteFont;
        // Each getter runs only when its bit shows the chosen branch needs it and viewModel is
        // non-null; otherwise the value defaults to 0 or false.
        int viewModelEditableBackground = (dirtyFlags & 0x800L) != 0L && viewModel != null ? viewModel.getEditableBackground() : 0;
        boolean viewModelIsDeleted = (dirtyFlags & 0x8L) != 0L && viewModel != null ? viewModel.isDeleted() : false;
        int viewModelBackground = (dirtyFlags & 0x400L) != 0L && viewModel != null ? viewModel.getBackground() : 0;
        long bindingFlags = dirtyFlags & 0x3L;
        boolean containerEnabled = false;
        int iconVisibility;
        int containerBackground;
        boolean containerSelected;
        if (bindingFlags != 0L) {
            // Editing shows the deleted state in the container's selected state; outside editing
            // it shows the selected state.
            containerSelected = viewModelEditable ? viewModelIsDeleted : viewModelIsSelected;
            // the icon is only shown for remote fonts while editing
            boolean showIcon = viewModelEditable && viewModelFontIsRemote;
            // Always enabled outside editing; while editing, enabled only for a remote font.
            containerEnabled = notEditable || viewModelFontIsRemote;
            containerBackground = viewModelEditable ? viewModelEditableBackground : viewModelBackground;
            if (bindingFlags != 0L) {
                dirtyFlags |= showIcon ? 0x200L : 0x100L;
            }
            iconVisibility = showIcon ? View.VISIBLE : View.GONE;
        } else {
            // Only reached when no pass is owed, and then the block below writes nothing.
            iconVisibility = 0;
            containerBackground = 0;
            containerSelected = false;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            BindingUtils.setEnabled(this.container, containerEnabled);
            EpubBindingUtilsKt.setEpubBackground(this.container, containerBackground);
            BindingUtils.setSelected(this.container, containerSelected);
            this.icon.setVisibility(iconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelFontLabel);
            // The title's selected state follows isSelected in both modes, unlike the container's.
            BindingUtils.setSelected(this.title, viewModelIsSelected);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted generically; the state goes in only through setItem.
        return false;
    }

    public static EpubFontItemBinding bind(View view) {
        // Binds an already inflated cell_font_box view through the default component and casts the
        // result to this class.
        return (EpubFontItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_font_box);
    }
  static {
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_aster_mark, 5);
  }

    /** The cell's font state: the layout's viewModel variable. */
    public EpubFontBoxUiState getItem() {
        // Returns the state last given to setItem, or null before any.
        return this.viewModel;
    }

    public void setItem(EpubFontBoxUiState item) {
        // viewModel is written before bit 0x1 is set, so the pass that sees the bit reads this
        // state.
        this.viewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /** The kr reader's font box state: the same fields, handed on as the layout's viewModel. */
    public void setItem(kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState item) {
        // Builds a fresh state from the other type's eight fields in the constructor's order; a
        // null item throws NullPointerException at the first getter.
        setItem(new EpubFontBoxUiState(item.getFont(), item.isSelected(), item.isDeleted(), item.getLabel(),
                item.getBackground(), item.isDefault(), item.getEditable(), item.getEditableBackground()));
    }
}
