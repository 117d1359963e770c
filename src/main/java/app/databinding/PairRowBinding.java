/*
 * Abstract binding for a paired row that stores two icons, two panels and five labels passed in by
 * a subclass, with no tracked observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PairRowBinding extends ViewDataBinding {

    /**
     * Final, so each reference is fixed for the binding's lifetime.
     */
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    public PairRowBinding(DataBindingComponent component, View root, ImageView leftIcon, ImageView rightIcon, ConstraintLayout leftPanel, ConstraintLayout rightPanel, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
        // Zero local fields. The nine views are only stored; no method here reads or changes them.
        super(component, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
}
