/*
 * Binds the activity_dialog layout, whose root FrameLayout is passed to FrameBaseBinding. It maps
 * two slots and binds no data. invalidateAll() sets 0x1 and asks for a rebind, and
 * executeBindings() zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class FrameBinding extends FrameBaseBinding {
    /**
     * Holds one id, mapped to slot 1.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public FrameBinding(View root) {
        // Two slots: 0 for the root and 1 for the view with the mapped id.
        this(null, root, mapBindings(null, root, 2, null, viewIds));
    }

    private FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root FrameLayout, is the view handed to the base binding.
        this(bindingComponent, root, (FrameLayout) bindings[0]);
        // Set to -1 and then immediately replaced by 0x1 in invalidateAll().
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FrameBinding(androidx.databinding.DataBindingComponent component, View view, FrameLayout binding_1) {
        super(component, view, binding_1);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from the constructor's invalidateAll() until the first pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362624, 1);
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        // The caller gets a detached view with no parent and must add it.
        return inflateInternal(inflater, R.layout.activity_dialog, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
