package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Abstract holder for a layout with a single TextView.
 */
public abstract class SingleTextBaseBinding extends androidx.databinding.i_2 {

    public static final int BINDING_ALL = 0;

    public final TextView textView;

    public SingleTextBaseBinding(androidx.databinding.c_2 bindingComponent, View root,
        TextView textView) {
        // No observable local fields.
        super(root, 0, bindingComponent);
        this.textView = textView;
    }
}
