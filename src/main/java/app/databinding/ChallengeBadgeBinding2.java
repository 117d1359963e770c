/*
 * Wraps a layout with one mapped child, a ChallengeBadge. The public constructor maps ids into a
 * two-slot array, and the private one passes the badge to ChallengeBadgeBinding, clears the root's
 * tag and tags the root with this binding. Dirty state is a single long that invalidateAll sets to
 * 1 and executeBindings resets to 0, with no view updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeBadge;

public final class ChallengeBadgeBinding2 extends ChallengeBadgeBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings is true from field initialisation onward; invalidateAll
     * in the constructor replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131364277, 1);
    }

    public ChallengeBadgeBinding2(View root) {
        // Two slots: 0 for the root ConstraintLayout and 1 for the badge id from sViewsWithIds.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }

    // Receives the child views mapped from the root before the superclass is built.
    private ChallengeBadgeBinding2(View root, Object[] bindings) {
        super(null, root, (ChallengeBadge) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
