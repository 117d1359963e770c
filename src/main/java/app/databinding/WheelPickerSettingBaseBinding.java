/*
 * Abstract base for a wheel-picker settings binding that keeps eight final views: three
 * LinearLayout panels, hour and minute VerticalWheelPickerViews, a SwitchCompat and two labels,
 * with no observable fields. Two more views are reached by id lookup under the root instead of by
 * field. Each getter call searches the hierarchy again and returns null when the id is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import kr.co.quasanex.youngkangapp.scene.activity.player.view.wheel.VerticalWheelPickerView;

public abstract class WheelPickerSettingBaseBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout leftPanel;
    public final LinearLayout centerPanel;
    public final LinearLayout rightPanel;
    public final VerticalWheelPickerView hourPicker;
    public final VerticalWheelPickerView minutePicker;
    public final SwitchCompat toggleSwitch;
    public final TextView startLabel;
    public final TextView endLabel;

    public WheelPickerSettingBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        LinearLayout leftPanel, LinearLayout centerPanel,
        LinearLayout rightPanel, VerticalWheelPickerView hourPicker,
        VerticalWheelPickerView minutePicker, SwitchCompat toggleSwitch,
        TextView startLabel, TextView endLabel) {
        super(bindingComponent, root, 0);
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.toggleSwitch = toggleSwitch;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }

    /** Ids the layout maps (slots 1 and 2) that the base holds no field for: the close button and the pickers' panel. */
    public View getCloseButton() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.view157); }
    /**
     * Searches from getRoot() on every call, so it finds the view only while it is inside this
     * binding's hierarchy; a missing id returns null.
     */
    public View getPickerPanel() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.view221); }
}
