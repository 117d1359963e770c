package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a constrained item row with a subtitle, a button-like text and a divider; the super
 * call passes 0 observed fields.
 */
public abstract class ConstraintItemBinding extends ViewDataBinding {

    public ConstraintItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootView, TextView btn1, TextView btn2, View btn2divideView) {
        super(bindingComponent, root, 0);
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn2divideView = btn2divideView;
    }

    public final ConstraintLayout rootView;


    public final TextView btn1;


    public final TextView btn2;


    public final View btn2divideView;


}
