/*
 * Binds a layout that has no binding expressions. mapBindings collects fourteen id-mapped views
 * into a fifteen-slot array, and the private constructor casts each slot to its view type and
 * passes the views up to CoverGridBinding. After that, the dirty-flag methods only track whether a
 * rebind is pending. executeBindings clears that flag without touching any view, so once built the
 * class serves only as a typed holder for the inflated views.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import androidx.databinding.DataBindingComponent;

public final class ContentsGridBinding extends CoverGridBinding {

    public long mDirtyFlags;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so these ids use slots 1 to 14 and the array size passed below is 15. Slots 8 to 14
     * hold the same view types, in the same order, as slots 1 to 7.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(2131362297, 1);
        viewIdIndexes.put(2131363015, 2);
        viewIdIndexes.put(2131362341, 3);
        viewIdIndexes.put(2131364060, 4);
        viewIdIndexes.put(2131363847, 5);
        viewIdIndexes.put(2131364162, 6);
        viewIdIndexes.put(2131363774, 7);
        viewIdIndexes.put(2131362298, 8);
        viewIdIndexes.put(2131363016, 9);
        viewIdIndexes.put(2131362342, 10);
        viewIdIndexes.put(2131364061, 11);
        viewIdIndexes.put(2131363848, 12);
        viewIdIndexes.put(2131364163, 13);
        viewIdIndexes.put(2131363775, 14);
    }

    public ContentsGridBinding(View root) {
        this(null, root, mapBindings(null, root, 15, null, viewIdIndexes));
    }

    private ContentsGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the inflated layout, or a ClassCastException is
        // thrown here. For example, slot 2 is passed as cardView4 and must be a
        // ContentsCoverHeightFixView, and slot 7 goes in as imageView and must be a
        // CharacterWrapTextView.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[10], (ContentsCoverHeightFixView) bindings[2], (ContentsCoverHeightFixView) bindings[9], (CharacterWrapTextView) bindings[7], (CharacterWrapTextView) bindings[14], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[13]);
        // Every bit is set so the binding counts as dirty from the start; invalidateAll below
        // narrows the flags to 0x1 and schedules the first executeBindings.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ContentsGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout cardView, ConstraintLayout cardView1, ConstraintLayout cardView2, ConstraintLayout cardView3, ContentsCoverHeightFixView cardView4, ContentsCoverHeightFixView cardView5, CharacterWrapTextView imageView, CharacterWrapTextView bookImage, TextView imageView1, TextView coverImage, TextView textView, TextView imageView5, TextView imageView2, TextView backImage) {
        super(bindingComponent, root, cardView, cardView1, cardView2, cardView3, cardView4, cardView5, imageView, bookImage, imageView1, coverImage, textView, imageView5, imageView2, backImage);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings has run and cleared the
        // flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no local fields, so a change notification never needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any variable id and discards the value, since executeBindings reads
        // no variable.
        return true;
    }

    public static ContentsGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding that the default component creates for cell_content_hot_vertical,
        // cast to this type.
        return inflateInternal(inflater, R.layout.cell_content_hot_vertical, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
