/*
 * Binds a layout with two buttons in a FrameLayout, passing both buttons and the frame to
 * ButtonBarBinding2. Its only work is visual setup. After invalidateAll() sets bit 0x2, the next
 * executeBindings() takes and clears the flags under the lock and calls
 * BindingUtils.setPressedAlpha on both buttons. Later passes with no new invalidation skip that
 * call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class PressableButtonBinding extends ButtonBarBinding2 {

    /**
     * Ids for slots 3 and 4; slots 0 to 2 are the frame and the buttons read in the constructor.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public PressableButtonBinding(View root) {
        // Five slots, 0 to 4.
        this(null, root, mapBindings(null, root, 5, null, viewIds));
    }

    private PressableButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 go in as the two buttons, and slot 0 goes in as the frame view.
        this(bindingComponent, root, (Button) bindings[1], (Button) bindings[2], (View) bindings[0]);
        // Replaced with 0x2 by invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view after the tags above were cleared.
        setRootTag(root);
        invalidateAll();
    }

    public PressableButtonBinding(androidx.databinding.DataBindingComponent component, View view, Button binding_1, Button binding_2, View binding_3) {
        super(component, view, binding_1, binding_2, binding_3);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step, so an invalidation made during the
            // pass stays pending for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll(), so the setup runs on the first pass after invalidation, not
        // on every pass.
        if ((dirtyFlags & 0x2L) != 0) {

            // batch binding

            BindingUtils.setPressedAlpha(this.leftButton, true);
            // Both buttons get the same true setting, applied once per invalidation.
            BindingUtils.setPressedAlpha(this.rightButton, true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending; after a pass it stays zero until invalidateAll() runs again.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 rather than 0x1 as the invalidate-all bit, and executeBindings() tests that same bit.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131363013, 3);
        viewIds.put(2131362518, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
