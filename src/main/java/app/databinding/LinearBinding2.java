/*
 * Binds a layout whose only tracked view is its root LinearLayout, exposed as container; with no
 * variables or observed fields, executeBindings just clears the dirty flag invalidateAll sets.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

public final class LinearBinding2 extends androidx.databinding.ViewDataBinding {

    public long dirtyFlags;

    public LinearBinding2(View root) {
        // One slot and no id map, so only the view at slot 0 is collected.
        this(null, root, mapBindings(null, root, 1, null, null));
    }

    private LinearBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The same slot 0 view becomes container and then has its tag cleared on the next line.
        this(bindingComponent, root, (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LinearBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Set once in the constructor from slot 0 and never reassigned, being final.
     */
    public final LinearLayout container;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
