/*
 * Binds the library challenge banner. Nine view ids are mapped into a ten-slot array, and six of
 * the slots are cast and passed to ProgressCardBaseBinding. One more view is kept in this class's
 * imageViewNew field. The root's tag is cleared and the root is tagged with this binding.
 * invalidateAll sets bit 1 and executeBindings clears it, so a pass changes no view.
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

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ProgressCardBinding extends ProgressCardBaseBinding  {
    // Views the kr screens read under these names.
    public android.widget.ImageView imageViewNew;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 2 and 6 are filled from their ids but not passed on; slot 9 uses the named R.id
        // constant and goes to imageViewNew.
        sViewsWithIds.put(2131362036, 1);
        sViewsWithIds.put(2131362761, 2);
        sViewsWithIds.put(2131363820, 3);
        sViewsWithIds.put(2131363458, 4);
        sViewsWithIds.put(2131364137, 5);
        sViewsWithIds.put(2131362843, 6);
        sViewsWithIds.put(2131363815, 7);
        sViewsWithIds.put(2131362796, 8);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_new, 9);
    }

    public ProgressCardBinding(View root) {
        // Ten slots: index 0 for the root ConstraintLayout and 1 to 9 for the ids; the count must
        // be larger than the highest slot, 9.
        this(null, root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ProgressCardBaseBinding: card from slot 1, icon from slot 8, progress bar
        // from slot 4, then titleView from slot 7, subtitleView from slot 3 and countView from
        // slot 5. Through the base getters, getTextTitle therefore returns slot 3 and
        // getTextSubtitle slot 5.
        this(bindingComponent, root, (CardView) bindings[1], (ImageView) bindings[8], (HorizontalProgressBar) bindings[4], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Kept in this class rather than in the base; it is null when the inflated layout has no
        // view with that id.
        this.imageViewNew = (android.widget.ImageView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public ProgressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView container, ImageView imageMission, HorizontalProgressBar progress, TextView missionCount, TextView textTitle, TextView textContent) {
        super(bindingComponent, root, container, imageMission, progress, missionCount, textTitle, textContent);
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
            // Replaces the -1 set in the constructor with 1 and requests a rebind.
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
        // Reports true for any id without storing the value.
        return true;
    }

    public static ProgressCardBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller adds the root to a container.
        return inflateInternal(inflater, R.layout.layout_library_challenge_banner, null, false, DataBindingUtil.getDefaultComponent());
    }
}
