/*
 * Binds one font box of the reader's font list. setItem stores the state and marks bit 0,
 * invalidateAll marks bit 1, and both request a rebind. executeBindings then reads the state once
 * and pushes the selection, enabled state, background colour and label to the icon, root layout
 * and label. In edit mode, the enabled flag, background and selected look come from the editing
 * fields instead of the normal ones.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import epub.ui.state.EpubFontBoxUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont;

public final class EpubFontItemBinding2 extends IconLabelBinding {
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public EpubFontItemBinding2(View rootLevel) {
        // Three slots with no id table, so only tagged views fill them: 0 is the root, 1 the icon,
        // 2 the label.
        this(rootLevel, ViewDataBinding.mapBindings(null, rootLevel, 3, null, null));
    }

    private EpubFontItemBinding2(View rootLevel, Object[] bindings) {
        super(null, rootLevel, (AppCompatImageView) bindings[1], (TextView) bindings[2]);
        icon.setTag(null);
        // The root layout is kept here rather than in the base, because executeBindings writes its
        // enabled, selected and background state.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        subtitle.setTag(null);

        setRootTag(rootLevel);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setItem that arrives during the
            // pass then sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EpubFontBoxUiState settings = this.mViewModel;
        boolean settingsBNotSettings = false;
        boolean rootLayoutEnabled = false;
        int rootLayoutEpubBackgroundColorNull = 0;
        String labelText = null;
        boolean rootLayoutSelectedNotSettings = false;

        boolean settingsG = false;
        // Mask 3 covers bit 0 from setItem and bit 1 from invalidateAll, so either one refreshes
        // every view.
        if ((dirtyFlags & 3L) != 0) {
            if (settings != null) {
                settingsG = settings.getEditable();
                settingsBNotSettings = settings.isSelected();
                labelText = settings.getLabel();
            }

            // With a null state, settingsG stays false and the else branch gives enabled true,
            // background 0, not selected and a null label. Example: an editable state holding a
            // local font gives enabled false, the editing background, and a selected look that
            // follows isDeleted().
            if (settingsG) {
                // in the alternate mode only remote fonts are enabled and the alternate state is shown
                rootLayoutEnabled = settings.getFont() instanceof EpubFont.RemoteFont;
                rootLayoutEpubBackgroundColorNull = settings.getEditableBackground();
                rootLayoutSelectedNotSettings = settings.isDeleted();
            } else {
                rootLayoutEnabled = true;
                rootLayoutEpubBackgroundColorNull = settings != null ? settings.getBackground() : 0;
                rootLayoutSelectedNotSettings = settingsBNotSettings;
            }
        }
        // The icon's selected state always follows isSelected(), while the root's selected state
        // follows isDeleted() in edit mode.
        if ((dirtyFlags & 3L) != 0) {
            BindingUtils.setSelected(this.icon, settingsBNotSettings);
            BindingUtils.setEnabled(this.rootLayout, rootLayoutEnabled);
            EpubBindingUtilsKt.setEpubBackground(this.rootLayout, rootLayoutEpubBackgroundColorNull);
            BindingUtils.setSelected(this.rootLayout, rootLayoutSelectedNotSettings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, labelText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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

    public static EpubFontItemBinding2 bind(View view) {
        return (EpubFontItemBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_font_default_box);
    }

    public Object getItem() {
        return mViewModel;
    }

    public void setItem(Object item) {
        // The cast throws ClassCastException for anything other than EpubFontBoxUiState. A null
        // item is accepted and renders the empty defaults.
        this.mViewModel = (EpubFontBoxUiState) item;
        synchronized (this) { dirtyFlags |= 0x1L; }
        requestRebind();
    }
}
