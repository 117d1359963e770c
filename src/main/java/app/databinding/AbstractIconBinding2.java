/*
 * Holds three icons and three divider views of one bound layout as final fields, set once by the
 * constructor; no inflate method is declared here, so instances come from subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class AbstractIconBinding2 extends androidx.databinding.ViewDataBinding {
    public final View bottomDivider;
    public final View middleDivider;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView tertiaryIcon;
    public final View topDivider;

    public AbstractIconBinding2(androidx.databinding.DataBindingComponent dataBindings, View root, ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon, View topDivider, View middleDivider, View bottomDivider) {
        // Zero observed fields; subclasses must pass the icons first, then the top, middle and
        // bottom dividers, since the arguments are all plain views after the icons.
        super(dataBindings, root, 0);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
    }
}
