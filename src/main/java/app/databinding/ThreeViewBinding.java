/*
 * Concrete binding for a banner layout rooted in a LinearLayout that holds three plain views. The
 * View constructor maps them from the root, hands them to AbstractThreeViewBinding, records itself
 * on the root and requests a first binding pass. Because it has no bound variables, its dirty
 * flags only carry a single invalidate bit.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class ThreeViewBinding extends AbstractThreeViewBinding  {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363047, 1);
        VIEW_IDS.put(2131363049, 2);
        VIEW_IDS.put(2131362989, 3);
    }
    public long mDirtyFlags;

    public ThreeViewBinding(View root) {
        // Four slots: the root at 0, then the three VIEW_IDS entries at 1 to 3.
        this(null, root, mapBindings(null, root, 4, null, VIEW_IDS));
    }

    private ThreeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes firstView, slot 1 secondView and slot 2 thirdView, so the view order
        // differs from the slot order.
        this(bindingComponent, root, (View) bindings[3], (View) bindings[1], (View) bindings[2]);
        // Every bit set marks everything dirty until invalidateAll below replaces the value with
        // 0x1.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ThreeViewBinding(DataBindingComponent bindingComponent, View root, View firstView, View secondView, View thirdView) {
        super(bindingComponent, root, firstView, secondView, thirdView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; executeBindings just clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    public static ThreeViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so adding the returned root to a parent is
        // left to the caller.
        return inflateInternal(inflater, R.layout.layout_my_welaaa_membership_banner, null, false, DataBindingUtil.getDefaultComponent());
    }
}
