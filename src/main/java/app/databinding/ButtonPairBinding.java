/*
 * Concrete binding for a pair of buttons with a line view. It locates the views through
 * mapBindings, passes them to ButtonBarBinding2, and on each pass whose flags carry bit 0x2 turns
 * on the pressed-alpha effect for both buttons through BindingUtils.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class ButtonPairBinding extends ButtonBarBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363013, 3);
        sViewsWithIds.put(2131362518, 4);
    }

    public long mDirtyFlags;

    public ButtonPairBinding(View root) {
        // Length 5 leaves room for slots 3 and 4 named in the id table, and the constructor below
        // reads slots 0 to 2.
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ButtonPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes leftButton and slot 2 rightButton, and slot 0, the frame layout, is
        // passed as the line view.
        this(bindingComponent, root, (Button) bindings[1], (Button) bindings[2], (View) bindings[0]);
        this.mDirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ButtonPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Button leftButton, Button rightButton, View lineView) {
        super(bindingComponent, root, leftButton, rightButton, lineView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings() tests, so any other value would skip the pressed-alpha
            // setup.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked block means an invalidateAll() that lands after
            // it sets bit 0x2 again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            BindingUtils.setPressedAlpha(this.leftButton, true);

            BindingUtils.setPressedAlpha(this.rightButton, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
