/*
 * Abstract binding that keeps an action button and a label view, both fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding3 extends ViewDataBinding {

    public final Button actionButton;
    public final TextView labelView;

    public ButtonRowBinding3(DataBindingComponent component, View root, Button actionButton, TextView labelView) {
        // Zero local fields, so nothing here is observed for changes.
        super(component, root, 0);
        this.actionButton = actionButton;
        this.labelView = labelView;
    }
}
