/*
 * Abstract binding base holding one final TextView, set by the constructor, with zero observable
 * fields registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int BINDING_ALL = 0;

    public final TextView textView;

    public SingleTextBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
