/*
 * Colors a panel made of a container, two TextViews and a divider from two public inputs, style
 * and nightMode. executeBindings reads both and adds one group of dirty bits for night mode or
 * another for day mode. It then takes fixed constants in night mode or colors from style in day
 * mode and hands them to EpubBindingUtilsKt. Assigning style or nightMode sets no dirty bit, so a
 * new value is applied only by a pass with mask 7 set, such as after invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import theme.ColorSetBase;

public final class EpubStyleBinding extends ViewDataBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public static final android.util.SparseIntArray sKrViewIds = new android.util.SparseIntArray();
  public android.widget.TextView textViewShareByImage;
  public android.widget.TextView textViewShareByText;

    /**
     * Read only in executeBindings. When it is null, every day-mode value becomes 0.
     */
    public ColorSetBase style;
    public boolean nightMode;
    public long mDirtyFlags;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;

    public EpubStyleBinding(View root) {
        // Only slots 4 and 5 are registered by id; mapBindings fills slots 0–3 without entries in
        // sKrViewIds.
        this(null, root, mapBindings(null, root, 6, null, sKrViewIds));
    }

    private EpubStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[3], (View) bindings[2]);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
    this.textViewShareByImage = (android.widget.TextView) bindings[4];
    this.textViewShareByText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public EpubStyleBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, TextView titleText, TextView subtitleText, View divider) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ColorSetBase style = this.style;
        boolean nightMode = this.nightMode;
        long changed = dirtyFlags & 7L;
        if (changed != 0L) {
            // Night mode adds bits 0x10, 0x40, 0x100 and 0x400 (0x550); day mode adds 0x08, 0x20,
            // 0x80 and 0x200 (0x2a8). The selectors below test these single bits to pick each
            // value's source.
            if (changed != 0L) {
                if (nightMode) {
                    dirtyFlags |= 0x550L;
                } else {
                    dirtyFlags |= 0x2a8L;
                }
            }
        }

        int containerColor = 0;
        int textBackground;
        // 0x400 is one of the night bits, so this constant is the text background only in night
        // mode.
        if ((dirtyFlags & 0x400L) != 0L) {
            textBackground = 2131231771;
        } else {
            textBackground = 0;
        }

        int styleDividerColor;
        int styleTextColor;
        int styleBorder;
        int backgroundColor;
        // The day bits gate these reads, and each read also needs a non-null style, otherwise it
        // yields 0.
        if ((dirtyFlags & 0x2a8L) != 0L) {
            styleDividerColor = (dirtyFlags & 0x20L) != 0L && style != null ? style.dividerColor : 0;
            styleTextColor = (dirtyFlags & 8L) != 0L && style != null ? style.textColor : 0;
            styleBorder = (dirtyFlags & 0x200L) != 0L && style != null ? style.borderColor : 0;
            backgroundColor = (dirtyFlags & 0x80L) != 0L && style != null ? style.backgroundColor : 0;
        } else {
            backgroundColor = 0;
            styleDividerColor = 0;
            styleTextColor = 0;
            styleBorder = 0;
        }

        int nightBackgroundColor = (dirtyFlags & 0x100L) != 0L ? 2131100204 : 0;
        int dividerColor = (dirtyFlags & 0x40L) != 0L ? 2131100182 : 0;
        int nightTextColor = (dirtyFlags & 0x10L) != 0L ? 2131100155 : 0;
        // Worked example: nightMode=true gives text color 2131100155, divider 2131100182,
        // container 2131100204 and text background 2131231771. nightMode=false gives
        // style.textColor, style.dividerColor, style.backgroundColor and style.borderColor for the
        // same four roles.
        long bound = dirtyFlags & 7L;
        int textColor;
        if (bound != 0L) {
            textColor = nightMode ? nightTextColor : styleTextColor;
            if (!nightMode) {
                dividerColor = styleDividerColor;
            }
            if (nightMode) {
                backgroundColor = nightBackgroundColor;
            }
            if (!nightMode) {
                textBackground = styleBorder;
            }
            containerColor = backgroundColor;
        } else {
            textColor = 0;
            textBackground = 0;
            dividerColor = 0;
        }

        if (bound != 0L) {
            // Both text views get the same background and text color. The divider's value goes
            // through setEpubBackground, not a color-list setter.
            EpubBindingUtilsKt.setEpubBackgroundColorList(this.container, containerColor);
            EpubBindingUtilsKt.setEpubBackground(this.titleText, textBackground);
            EpubBindingUtilsKt.setEpubTextColorList(this.titleText, textColor);
            EpubBindingUtilsKt.setEpubBackground(this.subtitleText, textBackground);
            EpubBindingUtilsKt.setEpubTextColorList(this.subtitleText, textColor);
            EpubBindingUtilsKt.setEpubBackground(this.divider, dividerColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 4 lies inside mask 7, so the next pass recomputes every value from style and nightMode.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    private Object mColorUiState;

    public Object getColorUiState() {
        return mColorUiState;
    }

    /**
     * Stores the object and schedules a rebind without setting a dirty bit; executeBindings does
     * not read this value.
     */
    public void setColorUiState(Object colorUiState) {
        this.mColorUiState = colorUiState;
        requestRebind();
    }
  static {
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_share_by_image, 4);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_share_by_text, 5);
  }
}
