/*
 * Holds a progress row's views, a ConstraintLayout, a HorizontalProgressBar, an ImageView and a
 * TextView, with no data expressions. The View constructor maps five slots and hands slots 1, 2, 4
 * and 3 to ProgressRowBinding in that order. It then clears the root's tag and calls
 * invalidateAll. executeBindings only clears the mask, so setting progress and text is left to
 * code that reads the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;

public final class ProgressBarItemBinding extends ProgressRowBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * invalidateAll sets bit 1, and hasPendingBindings reports true until executeBindings resets
     * the mask.
     */
    public long mDirtyFlags;

    static {
        viewIdToIndex.put(2131362290, 1);
        viewIdToIndex.put(2131362674, 2);
        viewIdToIndex.put(2131364054, 3);
        viewIdToIndex.put(2131362910, 4);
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

    public ProgressBarItemBinding(View root) {
        this(null, root, mapBindings(null, root, 5, null, viewIdToIndex));
    }

    private ProgressBarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is slot 1, a separate view from the root in slot 0, whose tag is cleared
        // below.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (HorizontalProgressBar) bindings[2], (ImageView) bindings[4], (TextView) bindings[3]);
        // Starts at -1 during setup; invalidateAll at the end replaces it with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ProgressBarItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, HorizontalProgressBar progress, ImageView progressImage, TextView value) {
        super(bindingComponent, root, container, progress, progressImage, value);
    }

    /**
     * Reports success for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
