/*
 * Holds a progress item's views, two ImageViews, a HorizontalProgressBar and two TextViews, with
 * no data expressions. The View constructor maps nine slots, hands slots 4, 5, 7, 8 and 6 to
 * ProgressItemBinding in that order, clears the root's tag and calls invalidateAll.
 * executeBindings only resets the dirty mask, so the progress value and texts are set by whichever
 * code reads these views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressItemBinding2 extends ProgressItemBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * invalidateAll sets bit 1, and hasPendingBindings reports true until executeBindings clears
     * it.
     */
    public long mDirtyFlags;

    static {
        viewIdToIndex.put(2131362075, 1);
        viewIdToIndex.put(2131362390, 2);
        viewIdToIndex.put(2131362877, 3);
        viewIdToIndex.put(2131362764, 4);
        viewIdToIndex.put(2131362882, 5);
        viewIdToIndex.put(2131364161, 6);
        viewIdToIndex.put(2131363458, 7);
        viewIdToIndex.put(2131363991, 8);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ProgressItemBinding2(View root) {
        this(null, root, mapBindings(null, root, 9, null, viewIdToIndex));
    }

    private ProgressItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first image is slot 4, the second slot 5, the progress bar slot 7, the label slot 8
        // and the value slot 6.
        this(bindingComponent, root, (ImageView) bindings[4], (ImageView) bindings[5], (HorizontalProgressBar) bindings[7], (TextView) bindings[8], (TextView) bindings[6]);
        // Starts at -1 during setup; invalidateAll at the end replaces it with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ProgressItemBinding2(DataBindingComponent bindingComponent, View root, ImageView progressImage, ImageView progressIcon, HorizontalProgressBar progress, TextView label, TextView value) {
        super(bindingComponent, root, progressImage, progressIcon, progress, label, value);
    }

    /**
     * Reports success for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
