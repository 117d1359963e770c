/*
 * Abstract holder for a constraint-layout row with subtitle, button and divider text views, two of
 * which are also reachable through accessor names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintItemBinding extends ViewDataBinding {

    /**
     * Passes 0 as the local field count, so no observable fields are watched.
     */
    public ConstraintItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootConstraintLayout, TextView subtitleView, TextView buttonView, TextView dividerView) {
        super(bindingComponent, root, 0);
        this.rootConstraintLayout = rootConstraintLayout;
        this.subtitleView = subtitleView;
        this.buttonView = buttonView;
        this.dividerView = dividerView;
    }

    public final ConstraintLayout rootConstraintLayout;


    public final TextView subtitleView;


    public final TextView buttonView;


    public final TextView dividerView;


    public ConstraintLayout getRootLayout() { return rootConstraintLayout; }
    /**
     * Returns buttonView, so callers asking for the title get the button text view.
     */
    public TextView getTitleView() { return buttonView; }
}
