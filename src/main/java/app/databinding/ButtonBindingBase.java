/*
 * Abstract data binding base that keeps one Button, passed in by a subclass constructor, and
 * registers zero observable fields with ViewDataBinding, matching fieldCount.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

public abstract class ButtonBindingBase extends androidx.databinding.ViewDataBinding {

    public final Button actionButton;

    public ButtonBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Button actionButton) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
    }

    public static final int fieldCount = 0;

}
