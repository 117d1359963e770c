/*
 * Concrete binding over BindingBase for a layout whose root is a ConstraintLayout; it maps three
 * ids to slots 1 to 3 but keeps none of those views. It binds no variables, so a rebind only
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ItemBinding extends BindingBase {
    
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362806, 1);
        sViewIds.put(2131362906, 2);
        sViewIds.put(2131364055, 3);
    }
    
    public long dirtyFlags;
    
    
    public ItemBinding(View root) {
        // Size 4 is the root slot plus the three mapped slots.
        this(null, root, mapBindings(null, root, 4, null, sViewIds));
    }

    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root, a zero field count and the component reach BindingBase; the bindings
        // array is not stored, so the mapped views are not kept after this constructor.
        this(root, 0, bindingComponent);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemBinding(View root, int localFieldCount,
            Object object) {
        super(root, localFieldCount, object);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single pending bit that hasPendingBindings checks until executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
