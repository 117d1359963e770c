/*
 * Concrete binding for a two-button layout. mapBindings fills five slots, and the tagged buttons
 * in slots 1 and 2 become primaryButton and secondaryButton. invalidateAll sets bit 0x1, and the
 * next executeBindings that sees it calls BindingUtils.setPressedAlpha with true on both buttons.
 * Nothing in this class sets the bit except invalidateAll, so the alpha setup runs on the first
 * pass and again only after another invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class PressableButtonsBinding2 extends ButtonPairBinding3 {
    public PressableButtonsBinding2(View root) {
        // Slots 3 and 4 come from viewIds, and slot 0 is the FrameLayout root.
        this(null, root, mapBindings(null, root, 5, null, viewIds));
    }

    private PressableButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button tags are cleared just after this call so they do not stay on the views.
        this(bindingComponent, root, (Button) bindings[1], (Button) bindings[2]);
        this.pendingFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PressableButtonsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Button buttonOne,
            Button button) {
        super(bindingComponent, root, buttonOne, button);
    }

    public long pendingFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131363148, 3);
        viewIds.put(2131363013, 4);
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Only the bit from invalidateAll triggers this; with the flags at 0, the buttons are left
        // untouched.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingUtils.setPressedAlpha(this.primaryButton, true);
                BindingUtils.setPressedAlpha(this.secondaryButton, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
}
