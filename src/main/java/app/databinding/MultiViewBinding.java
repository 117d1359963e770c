/*
 * Binds the view_two_badge_lorsavio layout on top of BindingBase. It maps nine slots of views but
 * keeps none of them. BindingBase receives only the root, a local field count of zero and the
 * component. invalidateAll() sets 0x1 and requests a rebind, and executeBindings() zeroes it.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class MultiViewBinding extends BindingBase {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public MultiViewBinding(View root) {
        // Nine slots, 0 to 8; only slot 0 is read afterwards, to clear the root's tag.
        this(null, root, mapBindings(null, root, 9, null, viewIds));
    }

    private MultiViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates to the public constructor with zero observable fields; the mapped views are
        // not stored.
        this(root, 0, bindingComponent);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public MultiViewBinding(View view, int localFieldCount, Object component) {
        // Takes the component as a plain Object and forwards it unchanged along with the view and
        // the count.
        super(view, localFieldCount, component);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks everything dirty until the next pass clears it.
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
        viewIds.put(2131362266, 1);
        viewIds.put(2131363749, 2);
        viewIds.put(2131362728, 3);
        viewIds.put(2131364156, 4);
        viewIds.put(2131362385, 5);
        viewIds.put(2131364083, 6);
        viewIds.put(2131362909, 7);
        viewIds.put(2131364084, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public static MultiViewBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the view.
        return inflateInternal(inflater, R.layout.view_two_badge_lorsavio, null, false, DataBindingUtil.getDefaultComponent());
    }
}
