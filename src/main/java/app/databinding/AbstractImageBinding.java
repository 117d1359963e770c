package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Single-image binding with no variables.
 */
public abstract class AbstractImageBinding extends androidx.databinding.i_2 {
    /**
     * Constant 0, set once in the static block.
     */
    public static final int DEFAULT_FLAGS;
    public final ImageView image;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AbstractImageBinding(androidx.databinding.c_2 dataBindings, View root, ImageView image) {
        // No observed fields, hence 0.
        super(root, 0, dataBindings);
        this.image = image;
    }
}
