/*
 * Binds a settings layout with two wheel pickers, a switch, text views and several rows, passing
 * eight mapped views to WheelPickerSettingBaseBinding. It maps eleven slots and binds no data.
 * invalidateAll() sets bit 0x1 and requests a rebind, and each executeBindings() pass zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import kr.co.quasanex.youngkangapp.scene.activity.player.view.wheel.VerticalWheelPickerView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the wheel picker settings layout with no variables; executeBindings() only clears the flag.
 */
public final class WheelPickerBinding extends WheelPickerSettingBaseBinding {
    /**
     * Ten ids mapped to slots 1 to 10; slot 0 is the root.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public WheelPickerBinding(View root) {
        // Eleven slots, 0 to 10, enough for the highest index in viewIds.
        this(null, root, mapBindings(null, root, 11, null, viewIds));
    }

    private WheelPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in this order: 6, 0, 3, 4, 5, 8, 10, 9. So the root in slot 0 is
        // the second row argument, and the two text slots arrive reversed.
        this(bindingComponent, root, (LinearLayout) bindings[6], (LinearLayout) bindings[0], (LinearLayout) bindings[3], (VerticalWheelPickerView) bindings[4], (VerticalWheelPickerView) bindings[5], (SwitchCompat) bindings[8], (TextView) bindings[10], (TextView) bindings[9]);
        // Replaced by 0x1 in invalidateAll() before the constructor returns.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view after its tag was cleared above.
        setRootTag(root);
        invalidateAll();
    }

    public WheelPickerBinding(androidx.databinding.DataBindingComponent component, View view, LinearLayout binding_1, LinearLayout binding_2,
                              LinearLayout binding_3, VerticalWheelPickerView binding_4, VerticalWheelPickerView binding_5,
                              SwitchCompat binding_6, TextView binding_7, TextView binding_8) {
        super(component, view, binding_1, binding_2, binding_3, binding_4, binding_5, binding_6, binding_7, binding_8);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is no expression to run, so resetting to zero is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from the constructor until the first pass, and again after each
            // invalidateAll().
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks everything dirty before requestRebind() schedules a pass.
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
        viewIds.put(2131363727, 1);
        viewIds.put(2131363082, 2);
        viewIds.put(2131363083, 3);
        viewIds.put(2131363448, 4);
        viewIds.put(2131363449, 5);
        viewIds.put(2131363080, 6);
        viewIds.put(2131363724, 7);
        viewIds.put(2131363621, 8);
        viewIds.put(2131363725, 9);
        viewIds.put(2131363723, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and value and stores nothing.
        return true;
    }
}
