/*
 * Wraps an inflated button_row2 layout: its views are located by tag alone and handed to the
 * superclass fields. With no variables to bind, every binding hook here is empty, so nothing is
 * ever pending or rebound.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The family-sharing agreement (button_row2): its views found by tag; no bound variables.
 */
public final class ButtonRowBinding2Impl extends ButtonRowBinding2 {

    public ButtonRowBinding2Impl(View root) {
        // Seven slots, with no id map; indexes 1 to 6 feed the superclass constructor in order,
        // and index 0 is not passed on.
        this(root, mapBindings(null, root, 7, null, null));
    }

    private ButtonRowBinding2Impl(View root, Object[] bindings) {
        super(null, root, (Button) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4],
                (LinearLayout) bindings[5], (TextView) bindings[6]);
        // Each looked-up view has its lookup tag cleared once the binding holds it.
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
