package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base for a row with one button and one label; subclasses bind them.
 */
public abstract class ButtonRowBinding3 extends i_2 {

    public final Button actionButton;
    public final TextView labelView;

    public ButtonRowBinding3(c_2 component, View root, Button actionButton, TextView labelView) {
        // No observable fields tracked.
        super(root, 0, component);
        this.actionButton = actionButton;
        this.labelView = labelView;
    }
}
