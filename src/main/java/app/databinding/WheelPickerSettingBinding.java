/*
 * Binds the wheel-picker settings layout. Ten view ids are mapped into an 11-slot array, and eight
 * slots are cast and passed to WheelPickerSettingBaseBinding, with the root LinearLayout itself as
 * centerPanel. The root's tag is cleared and the root is tagged with this binding. invalidateAll
 * sets bit 1 and executeBindings resets it, so a pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import kr.co.quasanex.youngkangapp.scene.activity.player.view.wheel.VerticalWheelPickerView;
import androidx.databinding.DataBindingComponent;

public final class WheelPickerSettingBinding extends WheelPickerSettingBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 1, 2 and 7 are filled from their ids but not passed to the base; the base reaches
        // two views by id lookup instead.
        sViewsWithIds.put(2131363727, 1);
        sViewsWithIds.put(2131363082, 2);
        sViewsWithIds.put(2131363083, 3);
        sViewsWithIds.put(2131363448, 4);
        sViewsWithIds.put(2131363449, 5);
        sViewsWithIds.put(2131363080, 6);
        sViewsWithIds.put(2131363724, 7);
        sViewsWithIds.put(2131363621, 8);
        sViewsWithIds.put(2131363725, 9);
        sViewsWithIds.put(2131363723, 10);
    }

    public WheelPickerSettingBinding(View root) {
        // 11 slots: index 0 for the root and 1 to 10 for the ids; the count must be larger than
        // the highest slot, 10.
        this(null, root, mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private WheelPickerSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // centerPanel is the root LinearLayout from slot 0, leftPanel is slot 6 and rightPanel
        // slot 3; the pickers take slots 4 and 5, the switch slot 8, and startLabel slot 10 with
        // endLabel slot 9, the reverse of their slot order.
        this(bindingComponent, root, (LinearLayout) bindings[6], (LinearLayout) bindings[0], (LinearLayout) bindings[3], (VerticalWheelPickerView) bindings[4], (VerticalWheelPickerView) bindings[5], (SwitchCompat) bindings[8], (TextView) bindings[10], (TextView) bindings[9]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root, which is also centerPanel, with this binding after its layout tag is
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    public WheelPickerSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel, VerticalWheelPickerView hourPicker, VerticalWheelPickerView minutePicker, SwitchCompat toggleSwitch, TextView startLabel, TextView endLabel) {
        super(bindingComponent, root, leftPanel, centerPanel, rightPanel, hourPicker, minutePicker, toggleSwitch, startLabel, endLabel);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 from construction with 1, so hasPendingBindings stays true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for any id without storing the value.
        return true;
    }
}
