/*
 * Binds one check-style chapter row from a CheckTextUiState. setState stores the item and marks it
 * dirty, and requestRebind schedules executeBindings. That pass shows or hides the check icon and
 * divider and sets the label text, tint, selection and a text color picked by the selected flag.
 * invalidateAll and setState write mDirtyFlags under the instance lock, and executeBindings
 * snapshots and clears it under the same lock before touching views.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.CheckTextUiState;

/**
 * Binds one CheckTextUiState item. Bit 0x1 marks the item changed and bit 0x2 forces a full
 * rebind. Bits 0x4 and 0x8 are set only inside executeBindings() to pick which text color to read.
 */
public final class ChapterItemBinding extends ViewDataBinding {
    public final TextView labelText;
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    /**
     * Left null until it is set; executeBindings() then binds default values: hidden icon, invisible divider,
     * null text and color 0.
     */
    public CheckTextUiState item;
    public final View dividerView;
    /**
     * Holds -1 during construction, then 2 from invalidateAll. setState ORs in 1 rather than
     * overwriting, so a pending full rebind is kept.
     */
    public long mDirtyFlags;
    public ChapterItemBinding(View root) {
        this(null, root, mapBindings(null, root, 4, null, null));
    }

    /**
     * Slots 0 to 3 of the mapped array are the root layout, icon, label and divider, in that
     * order. Each view's tag is reset to null after mapping, and the root then gets this binding
     * as its tag.
     */
    private ChapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (View) bindings[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        ((ImageView) bindings[1]).setTag(null);
        this.labelText.setTag(null);
        ((View) bindings[3]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ChapterItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView iconImage, TextView labelText, View dividerView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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
        return false;
    }


    @Override
    public final void executeBindings() {
        // Copying and zeroing the field under the lock means a bit that setState sets during this
        // pass is kept for the next pass instead of being cleared by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckTextUiState item = this.item;
        int itemTextColorList = 0;
        boolean itemIsSelected = false;
        int androidXDatabindingViewDataBindingSafeUnboxItemCheckIconColor = 0;
        int itemTextColor = 0;
        int itemTextSelectedColor = 0;
        java.lang.String itemText = null;
        int iconVisibility = 0;
        int dividerVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.isSelected
                itemIsSelected = item.isSelected();
                // read item.checkIconColor
                androidXDatabindingViewDataBindingSafeUnboxItemCheckIconColor = item.getCheckIconColor();
                // read item.text
                itemText = item.getText();
            }
            // 0x8 reads the selected text color, 0x4 the normal one
            if((dirtyFlags & 0x3L) != 0) {
                // Worked example: a selected item set through setState gives 0x1 | 0xa8 = 0xa9, so
                // the 0x8 test below is true and the 0x4 test is false. An unselected item gives
                // 0x1 | 0x54 = 0x55, so only the 0x4 test is true.
                if(itemIsSelected) {
                        dirtyFlags |= 0xa8L;
                }
                else {
                        dirtyFlags |= 0x54L;
                }
            }

            // GONE takes the icon out of the layout when the item is unselected, while INVISIBLE
            // keeps the divider's space in the layout.
            iconVisibility = itemIsSelected ? android.view.View.VISIBLE : android.view.View.GONE;
            dividerVisibility = itemIsSelected ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Only the color the selection needs is read; the other stays 0, and both stay 0 when item
        // is null.
        if ((dirtyFlags & 0x4L) != 0 && item != null) {
            itemTextColor = item.getTextColor();
        }
        if ((dirtyFlags & 0x8L) != 0 && item != null) {
            itemTextSelectedColor = item.getTextSelectedColor();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A selected item shows its selected color and any other item its normal color; the
            // two are never mixed.
            itemTextColorList = itemIsSelected ? itemTextSelectedColor : itemTextColor;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are written only when bit 0x1 or 0x2 was set, so a pass with neither bit
            // leaves them as they are.
            this.iconImage.setVisibility(iconVisibility);
            BindingUtils.setTint(this.iconImage, androidXDatabindingViewDataBindingSafeUnboxItemCheckIconColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemText);
            EpubBindingUtilsKt.setEpubTextColorList(this.labelText, itemTextColorList);
            BindingUtils.setSelected(this.labelText, itemIsSelected);
            this.dividerView.setVisibility(dividerVisibility);
        }
    }
    public static final int sBindingIndex;
    static {
        sBindingIndex = 0;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the item can only be supplied through setState.
        return false;
    }

    public static ChapterItemBinding inflate(LayoutInflater inflater) {
        // Inflates view_check_text with no parent and without attaching, so the caller must add
        // the root to a container.
        return inflateInternal(inflater, R.layout.view_check_text, null, false, DataBindingUtil.getDefaultComponent());
    }

    public Object getState() {
        return item;
    }

    public void setState(Object state) {
        // The cast throws ClassCastException for any other type. null is accepted and returns the
        // row to its defaults on the next pass.
        this.item = (CheckTextUiState) state;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }
}
