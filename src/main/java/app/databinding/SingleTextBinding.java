package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a single text view for this layout; no variables are bound here.
 */
public abstract class SingleTextBinding extends androidx.databinding.i_2 {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final TextView textView;

    public SingleTextBinding(final androidx.databinding.c_2 bindingComponent, final View root, final TextView textView) {
        super(root,0,bindingComponent);
        this.textView = textView;
    }
}
