/*
 * Holds the single image view of a bound layout, set once by subclasses through the constructor,
 * with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class AbstractImageBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ImageView image;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AbstractImageBinding(androidx.databinding.DataBindingComponent dataBindings, View root, ImageView image) {
        super(dataBindings, root, 0);
        this.image = image;
    }
}
