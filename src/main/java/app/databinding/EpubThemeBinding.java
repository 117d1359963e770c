/*
 * Applies reader colors to a row layout. The root, two text views and a divider each get a
 * background, text color or text background, taken from a ColorSetBase in day mode or from fixed
 * resource values in night mode. The constructors collect six views through mapBindings, with the
 * last two placed into extra fields by the sKrViewIds table. They then tag the root and call
 * invalidateAll, whose bit 0x4 falls inside the 7 mask that starts a pass. executeBindings expands
 * that bit into per-value bits, reads settings and nightMode, and pushes the results through
 * EpubBindingUtilsKt, so both fields must be set before a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import theme.ColorSetBase;
import androidx.databinding.DataBindingComponent;

public final class EpubThemeBinding extends androidx.databinding.ViewDataBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public static final android.util.SparseIntArray sKrViewIds = new android.util.SparseIntArray();
  public android.widget.TextView textViewShareByImage;
  public android.widget.TextView textViewShareByText;
    public EpubThemeBinding(View root) {
        // Six slots: 0 to 3 are tagged views in the layout, and 4 and 5 come from the id table.
        this(null, root, mapBindings(null, root, 6, null, sKrViewIds));
    }

    private EpubThemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed as the subtitle and slot 2 as the divider, matching the parameter order
        // of the public constructor.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[3], (View) bindings[2]);
        // Overwritten by invalidateAll at the end of this constructor.
        this.pendingFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) bindings[1]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
        ((View) bindings[2]).setTag(null);
    this.textViewShareByImage = (android.widget.TextView) bindings[4];
    this.textViewShareByText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public EpubThemeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout root2, TextView titleTextView, TextView subtitleTextView, View dividerTop) {
        super(bindingComponent, root, 0);
        this.root = root2;
        this.titleView = titleTextView;
        this.subtitleView = subtitleTextView;
        this.divider = dividerTop;
    }

    /**
     * Read only inside executeBindings; when null, every day-mode value stays 0.
     */
    public ColorSetBase settings;
    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View divider;

    /**
     * Picks between the fixed night values and the ColorSetBase values on the next pass.
     */
    public boolean nightMode;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies in the 7 mask, so the next executeBindings recomputes and reapplies
            // every value.
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public long pendingFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means an invalidation made during binding runs
            // in a later pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Local copies keep one pass consistent if the fields change while it runs.
        ColorSetBase settings = this.settings;
        boolean nightMode = this.nightMode;
        int settingsBackgroundColor = 0;
        int settingsDividerBackground = 0;
        int settingsTextColor = 0;
        int settingsTextBackground = 0;
        int nightBackgroundColor = 0;
        int nightDividerBackground = 0;
        int nightTextColor = 0;
        int textBackground = 0;
        int textColor = 0;
        int dividerBackground = 0;
        int backgroundColor = 0;

        // Night mode uses fixed resources, otherwise the values of the color set
        if ((dirtyFlags & 7) != 0) {
            if (nightMode) {
                // 0x550 sets bits 16, 64, 256 and 1024, the four bits tested below for the night
                // values.
                dirtyFlags |= 0x550L;
            } else {
                // 0x2a8 sets bits 8, 32, 128 and 512, which add up to the 680 mask for reading the
                // color set.
                dirtyFlags |= 0x2a8L;
            }
        }

        // Night text background; in day mode this bit is clear and the value is replaced further
        // down.
        if ((dirtyFlags & 1024) != 0) {
            textBackground = 2131231771;
        }
        if ((dirtyFlags & 680) != 0) {
            // Each color set field is read only when its bit is set and settings is non-null; with
            // nightMode false and settings null, all four stay 0.
            if (((dirtyFlags & 32) != 0) && settings != null) {
                settingsDividerBackground = settings.dividerBackground;
            }
            if (((dirtyFlags & 8) != 0) && settings != null) {
                settingsTextColor = settings.textColor;
            }
            if (((dirtyFlags & 512) != 0) && settings != null) {
                settingsTextBackground = settings.textBackground;
            }
            if (((dirtyFlags & 128) != 0) && settings != null) {
                settingsBackgroundColor = settings.backgroundColor;
            }
        }
        if ((dirtyFlags & 256) != 0) {
            nightBackgroundColor = 2131100204;
        }
        if ((dirtyFlags & 64) != 0) {
            nightDividerBackground = 2131100182;
        }
        if ((dirtyFlags & 16) != 0) {
            nightTextColor = 2131100155;
        }

        if ((dirtyFlags & 7) != 0) {
            // For example, with nightMode true, textColor becomes nightTextColor and
            // textBackground keeps the value set under bit 1024.
            textColor = nightMode ? nightTextColor : settingsTextColor;
            dividerBackground = nightMode ? nightDividerBackground : settingsDividerBackground;
            backgroundColor = nightMode ? nightBackgroundColor : settingsBackgroundColor;
            // In night mode textBackground was already set from bit 1024, so only day mode
            // overwrites it.
            if (!nightMode) {
                textBackground = settingsTextBackground;
            }
        }

        if ((dirtyFlags & 7) != 0) {
            // Both text views get the same text background and text color, and the divider gets
            // dividerBackground as its background.
            EpubBindingUtilsKt.setEpubBackgroundColorList(this.root, backgroundColor);
            EpubBindingUtilsKt.setEpubBackground(this.titleView, textBackground);
            EpubBindingUtilsKt.setEpubTextColorList(this.titleView, textColor);
            EpubBindingUtilsKt.setEpubBackground(this.subtitleView, textBackground);
            EpubBindingUtilsKt.setEpubTextColorList(this.subtitleView, textColor);
            EpubBindingUtilsKt.setEpubBackground(this.divider, dividerBackground);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; colors come from the public settings and nightMode fields.
        return false;
    }

    private Object mColorUiState;

    public Object getColorUiState() {
        return mColorUiState;
    }

    public void setColorUiState(Object colorUiState) {
        this.mColorUiState = colorUiState;
        requestRebind();
    }
  static {
    // Runs after the field initializer above, so the table is filled before any constructor can
    // call mapBindings.
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_share_by_image, 4);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_share_by_text, 5);
  }
}
