package app.databinding;

import android.view.View;
import android.widget.Button;

/**
 * Base holder for a layout with one bound button.
 */
public abstract class ButtonBinding2 extends androidx.databinding.ViewDataBinding {

    public ButtonBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                          Button button) {
        // No observable fields are registered.
        super(_bindingComponent, _root, 0);
        this.button = button;
    }


    public final Button button;


    // The no-result layout's action button, by the name the search screen reads.
    public Button getButtonAction() { return button; }
}
