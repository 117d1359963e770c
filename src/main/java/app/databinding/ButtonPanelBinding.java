package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.c_2;

/**
 * Binding for a layout with one button and no expressions; G() only clears the flags.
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

    public ButtonPanelBinding(c_2 component, View root, Button button) {
        super(component, root, button);
    }

    @Override
    public final void G() {
        // No expressions, so binding is only clearing the flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean L() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void N() {
        synchronized (this) {
            // Any nonzero value makes L() report pending work.
            dirtyFlags = 1L;
        }
        S();
    }

    @Override
    public boolean Q(int targetId, int fieldId, Object value) {
        // No observed fields, so nothing reports a change.
        return false;
    }
}
