/*
 * Binds a layout with a root ConstraintLayout and one ViewPager2 mapped by id, handing the pager
 * to PagerBindingBase; with no variables, the bind cycle only sets and clears a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class PagerBinding extends PagerBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131364326, 1);
    }
    public PagerBinding(View root) {
        // Two slots: the root at 0 and the pager, found by the single viewIdMap entry, at 1.
        this(null, root, mapBindings(null, root, 2, null, viewIdMap));
    }

    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ViewPager2) bindings[1]);
        // Replaced by invalidateAll's 0x1 before the constructor returns, so hasPendingBindings is
        // true until the first pass.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ViewPager2 pager) {
        super(bindingComponent, root, pager);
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
        // Reports every variable id as handled but stores nothing.
        return true;
    }
}
