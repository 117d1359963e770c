package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeBadge;

/**
 * Badge binding with no bound variables. It maps two slots, the root and one badge view.
 */
public final class ChallengeBadgeBinding2 extends ChallengeBadgeBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully dirty until the first execution clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131364277, 1);
    }

    public ChallengeBadgeBinding2(View root) {
        // Two slots: slot 0 is the root layout and slot 1 is the badge.
        this(root, androidx.databinding.i_2.P(root, 2, null, sViewsWithIds));
    }

    // Receives the child views mapped from the root before the superclass is built.
    private ChallengeBadgeBinding2(View root, Object[] bindings) {
        super(null, root, (ChallengeBadge) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        V(root);
        // Invalidates last, after the views are tagged and registered with the root.
        N();
    }

    @Override
    public final void G() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void N() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.S();
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
