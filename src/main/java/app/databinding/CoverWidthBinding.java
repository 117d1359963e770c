/*
 * Binds the profile star cell. Five view ids are mapped into a six-slot array, and four of the
 * slots are cast and passed to CoverItemBinding4. The root's tag is cleared and replaced with this
 * binding. invalidateAll sets bit 1 and requests a rebind; executeBindings only resets the word,
 * so no view changes during a pass.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class CoverWidthBinding extends CoverItemBinding4  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot 2 is filled by mapBindings, but the private constructor passes only slots 1, 3, 4
        // and 5 on.
        sViewsWithIds.put(2131363014, 1);
        sViewsWithIds.put(2131362340, 2);
        sViewsWithIds.put(2131363846, 3);
        sViewsWithIds.put(2131364161, 4);
        sViewsWithIds.put(2131363216, 5);
    }

    public CoverWidthBinding(View root) {
        // Six slots: index 0 for the root ConstraintLayout and 1 to 5 for the ids above.
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private CoverWidthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows CoverItemBinding4's parameters: cover view from slot 1, the LinearLayout
        // from slot 5, then the subtitle from slot 3 and the title from slot 4.
        this(bindingComponent, root, (ContentsCoverWidthFixView) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        // Assigned after this(...); invalidateAll below overwrites -1 with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CoverWidthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ContentsCoverWidthFixView boxCover, LinearLayout boxCover1, TextView tvSubTitle, TextView tvTitle) {
        super(bindingComponent, root, boxCover, boxCover1, tvSubTitle, tvTitle);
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
            // Assigns rather than ORs, so any earlier value is dropped; hasPendingBindings is true
            // until the next executeBindings.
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

    public static CoverWidthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag through; with attachToRoot false the parent only
        // supplies layout params.
        return inflateInternal(inflater, R.layout.cell_profile_star, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public LinearLayout getLinearLayoutOrderTab() { return container; }
}
