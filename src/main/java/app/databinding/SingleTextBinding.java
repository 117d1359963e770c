package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a single text view for this layout; no variables are bound here.
 */
public abstract class SingleTextBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final TextView textView;

    public SingleTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
