/*
 * Concrete binding that gathers six views through mapBindings, with slots 1 to 5 placed by
 * viewIds. It passes three of them to the superclass constructor: slot 4 as a FrameLayout, slot 1
 * as a LinearLayout and slot 5 as a ProgressBar. No variables are bound, so executeBindings only
 * clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LoadingBinding extends FrameProgressBinding {
    public LoadingBinding(View root) {
        // The tagged ConstraintLayout root lands at slot 0, and ids missing from the layout leave
        // their slots null.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, viewIds));
    }

    // bindings[0] is the root layout, the other indexes follow viewIds
    private LoadingBinding(View root, Object[] bindings) {
        // Passes null as the DataBindingComponent; the argument order here is slot 4, then 1, then
        // 5.
        super(null, root, (FrameLayout) bindings[4], (LinearLayout) bindings[1], (ProgressBar) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This initializer runs after super returns and before the rest of the constructor body, so
     * invalidateAll then replaces -1 with 0x1.
     */
    public long pendingFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131363153, 1);
        viewIds.put(2131362853, 2);
        viewIds.put(2131364008, 3);
        viewIds.put(2131362647, 4);
        viewIds.put(2131363460, 5);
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
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
}
