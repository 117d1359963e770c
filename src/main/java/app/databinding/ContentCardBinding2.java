/*
 * Binds the main rolling-comment card. Fourteen view ids are mapped into a 15-slot array, and the
 * slots are cast to card, layout, image and text types and passed to CardGridBinding2 in that
 * class's parameter order. The root's layout tag is cleared and replaced by this binding.
 * Rebinding carries no data: invalidateAll stores bit 2 and requests a rebind, executeBindings
 * resets the word, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import androidx.databinding.DataBindingComponent;

public final class ContentCardBinding2 extends CardGridBinding2  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot numbers here decide where each view lands in bindings, and the private constructor
        // reads them out of order. For example, slot 10 becomes boxTop and slot 1 becomes
        // boxBottom, so changing one list means changing the other.
        sViewsWithIds.put(2131363070, 1);
        sViewsWithIds.put(2131362293, 2);
        sViewsWithIds.put(2131363832, 3);
        sViewsWithIds.put(2131362305, 4);
        sViewsWithIds.put(2131362043, 5);
        sViewsWithIds.put(2131362813, 6);
        sViewsWithIds.put(2131362730, 7);
        sViewsWithIds.put(2131364279, 8);
        sViewsWithIds.put(2131364161, 9);
        sViewsWithIds.put(2131362088, 10);
        sViewsWithIds.put(2131362904, 11);
        sViewsWithIds.put(2131364204, 12);
        sViewsWithIds.put(2131362888, 13);
        sViewsWithIds.put(2131364205, 14);
    }

    public ContentCardBinding2(View root) {
        // 15 slots: index 0 for the root and 1 to 14 for the mapped ids.
        this(null, root, mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private ContentCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its declared type; a view of another type under the same id would
        // throw ClassCastException here, at construction.
        this(bindingComponent, root, (CardView) bindings[10], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (ImageView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[13], (ImageView) bindings[11], (CardView) bindings[1], (CharacterWrapTextView) bindings[3], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[14], (View) bindings[8]);
        // Assigned after this(...), as Java requires; invalidateAll at the end replaces -1 with 2.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ContentCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView boxTop, ConstraintLayout boxLeft, ConstraintLayout boxRight, ImageView ivCover, ImageView ivParty, ImageView ivEvent, ImageView ivBadge, CardView boxBottom, CharacterWrapTextView tvMessage, TextView tvTitle, TextView tvDesc, TextView tvDday, View view) {
        super(bindingComponent, root, boxTop, boxLeft, boxRight, ivCover, ivParty, ivEvent, ivBadge, boxBottom, tvMessage, tvTitle, tvDesc, tvDday, view);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 2 rather than 1. executeBindings clears the whole word without testing
            // bits, so the value matters only to hasPendingBindings, which treats any nonzero word
            // as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static ContentCardBinding2 inflate(LayoutInflater inflater) {
        // No parent and not attached, so the layout params on the root element are not resolved
        // against a container.
        return inflateInternal(inflater, R.layout.fragment_main_rolling_comment, null, false, DataBindingUtil.getDefaultComponent());
    }
}
