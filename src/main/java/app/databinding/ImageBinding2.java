/*
 * Binds a layout with a root LinearLayout and one image view found by id; it holds no variables,
 * so a bind pass only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class ImageBinding2 extends ImageViewBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131362788, 1);
    }
    public ImageBinding2(View root) {
        // Two slots: 0 for the root and 1 for the image mapped in viewIdMap.
        this(null, root, mapBindings(null, root, 2, null, viewIdMap));
    }

    private ImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[1]);
        // Overwritten at once by invalidateAll's 0x1, so the binding stays pending until
        // executeBindings runs.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView image) {
        super(bindingComponent, root, image);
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
        // Read under the lock so a value set on another thread is seen.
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
        // Reports every variable id as handled but stores nothing.
        return true;
    }
}
