/*
 * Binds the cell_bottom_messsage layout: a root LinearLayout and one LinkTextView found by id,
 * which is passed to the superclass. No variables are bound, so the rebind cycle only sets and
 * clears one dirty bit.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class LinkTextBinding2 extends LinkTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Slot 1 holds the LinkTextView; the count passed to mapBindings is 2 so there is room for
        // it beside slot 0.
        viewIdMap.put(2131363991, 1);
    }
    public LinkTextBinding2(View root) {
        this(null, root, mapBindings(null, root, 2, null, viewIdMap));
    }

    private LinkTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view in slot 1 that is not a LinkTextView makes this cast throw ClassCastException.
        this(bindingComponent, root, (LinkTextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LinkTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, LinkTextView linkText) {
        super(bindingComponent, root, linkText);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static LinkTextBinding2 inflate(LayoutInflater inflater) {
        // Inflates without a parent; the binding the library creates for this layout must be a
        // LinkTextBinding2 or the return cast fails.
        return inflateInternal(inflater, R.layout.cell_bottom_messsage, null, false, DataBindingUtil.getDefaultComponent());
    }
}
