/*
 * Gives three buttons a pressed-alpha effect once, after construction. The constructor maps five
 * slots, hands three Buttons to the superclass, clears their tags and calls invalidateAll. That
 * sets bit 1, so the next executeBindings calls BindingUtils.setPressedAlpha on each button. No
 * variables or observable fields set any bit, so later passes do nothing unless invalidateAll runs
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class ButtonBarBinding3 extends ButtonBarBinding2 {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Java runs this initializer after the super constructor returns and before the constructor
     * body; invalidateAll in that body then sets the mask to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(2131363013, 4);
    }

    public ButtonBarBinding3(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewIdToIndex));
    }

    // The mapped views are looked up once and shared by the super call and the root tag.
    private ButtonBarBinding3(View root, Object[] bindings) {
        super(null, root, (Button) bindings[3], (Button) bindings[2], (Button) bindings[1]);
        // The superclass received slots 3, 2 and 1 as its three buttons. divider is cast to Button
        // here and in executeBindings.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        ((Button) this.divider).setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 1 is set only by invalidateAll, so this work happens once per invalidation.
        if ((dirtyFlags & 1L) != 0L) {
            BindingUtils.setPressedAlpha(this.leftButton, true);
            BindingUtils.setPressedAlpha(this.rightButton, true);
            BindingUtils.setPressedAlpha((Button) this.divider, true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports success for every id, yet stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
