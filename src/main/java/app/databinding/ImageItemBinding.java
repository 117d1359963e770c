/*
 * Concrete binding for a single-icon item rooted in a LinearLayout. It maps the icon from the root
 * once and passes it to AbstractIconBinding. Because it has no bound variables, its dirty flags
 * only carry an invalidate bit that the binding pass clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class ImageItemBinding extends AbstractIconBinding  {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362788, 1);
    }
    public long mDirtyFlags;

    public ImageItemBinding(View root) {
        // Two slots: 0 for the root layout and 1 for the icon found under the single VIEW_IDS key.
        this(null, root, mapBindings(null, root, 2, null, VIEW_IDS));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[1]);
        // Every bit set marks everything dirty until invalidateAll below replaces the value with
        // 0x1.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ImageItemBinding(DataBindingComponent bindingComponent, View root, ImageView icon) {
        super(bindingComponent, root, icon);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; executeBindings just clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}
