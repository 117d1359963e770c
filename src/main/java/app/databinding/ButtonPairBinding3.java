/*
 * Abstract base binding that holds two buttons from an inflated layout. A subclass finds the views
 * and passes them in, and the zero local field count given to the superclass means no observable
 * fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

public abstract class ButtonPairBinding3 extends androidx.databinding.ViewDataBinding {
    public ButtonPairBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Button primary,
            Button secondary) {
        super(bindingComponent, root, 0);
        this.primaryButton = primary;
        this.secondaryButton = secondary;
    }

    public final Button primaryButton;
    public final Button secondaryButton;
}
