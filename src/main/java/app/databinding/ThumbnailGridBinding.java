/*
 * Binds a constraint layout whose id-mapped views are handed to the superclass; it has no
 * variables and writes nothing to any view. Its dirty flags only record that a pass is pending:
 * invalidateAll sets one bit, executeBindings clears it and hasPendingBindings reports whether any
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ThumbnailGridBinding extends app.databinding.AbstractIconBinding2 {

    /**
     * Maps view ids to slots 1 to 9; slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.isBar01, 1);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.line01, 2);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tvPause, 3);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.isBar02, 4);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.line02, 5);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tvDisappointed, 6);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.isBar03, 7);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.line03, 8);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tvGood, 9);
    }

    public ThumbnailGridBinding(View root) {
        // Ten slots cover indices 0 to 9, with no included layouts.
        this(null, root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private ThumbnailGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageView arguments come from slots 2, 5 and 8, which hold ids line01, line02 and
        // line03; the View arguments come from slots 9, 3 and 6, which hold tvGood, tvPause and
        // tvDisappointed, in that order.
        this(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[8], (View) bindings[9], (View) bindings[3], (View) bindings[6]);
        // Set after the chained constructor returns, then overwritten with 0x1 by invalidateAll
        // below.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ThumbnailGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        ImageView thumbnail, ImageView spinner, ImageView volume,
        View line01, View line02, View line03) {
        super(bindingComponent, root, thumbnail, spinner, volume, line01, line02, line03);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any bit is set.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // A pass only clears the flags; no view is written.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, though none is stored.
        return true;
    }
}
