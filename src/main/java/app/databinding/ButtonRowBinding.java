/*
 * Wraps an inflated row whose views are found through a key-to-slot table and hands a Button, an
 * ImageView and a TextView to ActionItemBinding. It declares no variables, so its one dirty flag
 * only tracks whether a rebind is due. Construction sets the flag through invalidateAll,
 * requestRebind schedules executeBindings, and executeBindings sets the flag back to zero, after
 * which hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

public final class ButtonRowBinding extends ActionItemBinding {

    /**
     * Keys map to slots 1 to 3 of the array mapBindings fills; slot 0 has no key and is read as a
     * FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362788, 1);
        sViewsWithIds.put(2131363676, 2);
        sViewsWithIds.put(2131362013, 3);
    }

    public ButtonRowBinding(View root) {
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 3 (the Button) comes first,
        // then slot 1, then slot 2.
        this(bindingComponent, root, (Button) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root, Button button, ImageView imageView,
            TextView textView) {
        super(bindingComponent, root, button, imageView, textView);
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value; this binding has no variable fields.
        return true;
    }
}
