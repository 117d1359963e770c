package app.databinding;

import android.view.View;
import android.widget.Button;

/**
 * Base holder for a layout with one bound button.
 */
public abstract class ButtonBinding2 extends androidx.databinding.i_2 {

    public ButtonBinding2(androidx.databinding.c_2 _bindingComponent, View _root,
                          Button button) {
        // No observable fields are registered.
        super(_root, 0, _bindingComponent);
        this.button = button;
    }


    public final Button button;

}
