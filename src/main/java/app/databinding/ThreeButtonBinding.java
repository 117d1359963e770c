/*
 * Holds three buttons passed to the constructor and fixed from then on; the abstract class binds
 * no data and tracks no observed fields, which leaves any binding pass to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

public abstract class ThreeButtonBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public ThreeButtonBinding (final androidx.databinding.DataBindingComponent bindingComponent , final View root, final Button firstButton, final Button secondButton, final Button thirdButton) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
