package app.databinding;

import android.view.View;
import android.widget.Button;

/**
 * Base binding holding a pair of buttons; no variables are bound here.
 */
public abstract class ButtonPairBinding3 extends androidx.databinding.i_2 {
    public ButtonPairBinding3(androidx.databinding.c_2 bindingComponent, View root, Button primary,
            Button secondary) {
        super(root, 0, bindingComponent);
        this.primaryButton = primary;
        this.secondaryButton = secondary;
    }

    /**
     * Both buttons are given by the subclass constructor and never change.
     */
    public final Button primaryButton;
    public final Button secondaryButton;
}
