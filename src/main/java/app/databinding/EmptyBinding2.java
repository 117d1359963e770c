/*
 * Binding for the cell_spacer layout, which binds no data. The public constructor maps only the
 * root, the private one clears the root's tag and attaches the binding, and invalidateAll()
 * schedules a pass whose executeBindings() only clears the dirty flag.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class EmptyBinding2
extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public long dirtyFlags;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public EmptyBinding2(View root) {
        // A count of 1 and no id map, so the root in slot 0 is the only view collected.
        this(null, root, mapBindings(null, root, 1, null, null));
    }

    private EmptyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The delegate passes n = 0, so ViewDataBinding sets up no observed fields.
        this(root, 0, bindingComponent);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The Object argument goes to ViewDataBinding as the binding component, and n as the local
     * field count.
     */
    public EmptyBinding2(View view, int n, Object object) {
        super(object, view, n);
    }

    @Override
    public void executeBindings() {
        EmptyBinding2 emptyBinding2 = this;
        synchronized (emptyBinding2) {
            emptyBinding2.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        EmptyBinding2 emptyBinding2 = this;
        synchronized (emptyBinding2) {
            if (emptyBinding2.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        EmptyBinding2 emptyBinding2 = this;
        synchronized (emptyBinding2) {
            emptyBinding2.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }

    /**
     * Wraps an already inflated cell_spacer view instead of inflating a new one; the cast assumes
     * the library built this class for that layout.
     */
    public static EmptyBinding2 bind(View view) {
        return (EmptyBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_spacer);
    }
}
