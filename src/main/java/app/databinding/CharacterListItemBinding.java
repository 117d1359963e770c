/*
 * Maps an inflated item layout onto the base class's five views and keeps a one-bit dirty flag
 * that only records whether a pass is pending. No variables are bound, so executeBindings just
 * clears the flag. The constructor works in a fixed order: map the views, clear the root's tag,
 * tag the root with this binding, then invalidateAll to queue the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import androidx.databinding.DataBindingComponent;

public final class CharacterListItemBinding extends CharacterTextBaseBinding {
    /**
     * Slots 1 to 4 come from these ids and slot 0 is the root, so mapBindings is given a size of
     * 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.imageList, 1);
        sViewsWithIds.put(R.id.wrapText1, 2);
        sViewsWithIds.put(R.id.wrapText2, 3);
        sViewsWithIds.put(R.id.wrapText3, 4);
    }

    public CharacterListItemBinding(View root) {
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private CharacterListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root itself, is passed as imageList; the view with id imageList sits in slot
        // 1 and becomes title1Text, and slots 2, 3 and 4 become thumbnailTopImage,
        // thumbnailBottomImage and subTitle1Text.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (CharacterWrapTextView) bindings[2], (CharacterWrapTextView) bindings[3], (CharacterWrapTextView) bindings[1], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CharacterListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout imageList, CharacterWrapTextView thumbnailTopImage, CharacterWrapTextView thumbnailBottomImage, CharacterWrapTextView title1Text, TextView subTitle1Text) {
        super(bindingComponent, root, imageList, thumbnailTopImage, thumbnailBottomImage, title1Text, subTitle1Text);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
}
