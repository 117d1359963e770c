/*
 * Wraps an inflated three_button layout and passes its three tagged buttons to the superclass. No
 * variables exist, so rebinding does nothing and nothing is ever pending.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

/**
 * The family-sharing invite (three_button): its three channel buttons found by tag; no bound variables.
 */
public final class ThreeButtonBindingImpl extends ThreeButtonBinding {

    public ThreeButtonBindingImpl(View root) {
        // Four slots with no id map, so lookup goes by tag alone; indexes 1 to 3 become the
        // buttons and index 0 is not passed on.
        this(root, mapBindings(null, root, 4, null, null));
    }

    private ThreeButtonBindingImpl(View root, Object[] bindings) {
        super(null, root, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        for (Object view : bindings) ((View) view).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {}

    @Override
    public boolean hasPendingBindings() { return false; }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean setVariable(int variableId, Object value) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
