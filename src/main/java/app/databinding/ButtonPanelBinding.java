package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout with one button and no expressions; executeBindings() only clears the flags.
 */
public final class ButtonPanelBinding extends ButtonBinding2 {

    // View ids without a binding expression, mapped to their index in the layout's view array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Four ids without expressions map to indexes 1 to 4.
        viewIdMap.put(2131362853, 1);
        viewIdMap.put(2131363894, 2);
        viewIdMap.put(2131364102, 3);
        viewIdMap.put(2131362008, 4);
    }

    public ButtonPanelBinding(View root) {
        this(null, root, mapBindings(null, root, 5, null, viewIdMap));
    }

    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (Button) bindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ButtonPanelBinding(DataBindingComponent component, View root, Button button) {
        super(component, root, button);
    }

    @Override
    public final void executeBindings() {
        // No expressions, so binding is only clearing the flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int targetId, Object value, int fieldId) {
        // No observed fields, so nothing reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
