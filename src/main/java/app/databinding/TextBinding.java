/*
 * Binds the cell_offline_clip_list_title layout: a root ConstraintLayout and one title TextView
 * mapped by id and passed to the superclass. It holds no variables, so executeBindings only clears
 * the flag set by invalidateAll.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TextBinding extends SingleTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131364161, 1);
    }
    public TextBinding(View root) {
        // Two slots: 0 for the root and 1 for the id listed in viewIdMap.
        this(null, root, mapBindings(null, root, 2, null, viewIdMap));
    }

    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1]);
        // Replaced at once by invalidateAll's 0x1, so the binding starts pending.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleText) {
        super(bindingComponent, root, titleText);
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
        // Locked so a flag written by invalidateAll on another thread is seen; true until the next
        // executeBindings.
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

    public static TextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The binding the library creates for this layout must be a TextBinding, or the return
        // cast fails.
        return inflateInternal(inflater, R.layout.cell_offline_clip_list_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
