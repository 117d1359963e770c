/*
 * Binds the dialog_free_remain layout: it maps two slots and passes the text view in slot 1 to
 * SingleTextBaseBinding. invalidateAll() sets bit 0x2 and requests a rebind. executeBindings()
 * zeroes the flags without reading them, so the bit only keeps hasPendingBindings() true until the
 * next pass.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

/**
 * Binding for a single text view with nothing to bind; executeBindings() just clears the flag.
 */
public final class SingleTextBinding4 extends SingleTextBaseBinding {
    /**
     * Holds one id, mapped to slot 1.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public SingleTextBinding4(View root) {
        // Two slots: 0 for the root LinearLayout and 1 for the text view.
        this(null, root, mapBindings(null, root, 2, null, viewIds));
    }

    private SingleTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1]);
        // Overwritten with 0x2 by invalidateAll() right after.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SingleTextBinding4(androidx.databinding.DataBindingComponent component, View view, TextView binding_1) {
        super(component, view, binding_1);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are not inspected, so 0x2 and -1 lead to the same empty pass.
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
            // Uses bit 0x2 as its invalidate-all flag; hasPendingBindings() reports pending work for any nonzero
            // value.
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
        viewIds.put(2131363701, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static SingleTextBinding4 inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the view.
        return inflateInternal(inflater, R.layout.dialog_free_remain, null, false, DataBindingUtil.getDefaultComponent());
    }
}
