/*
 * Abstract holder for a ConstraintLayout and three TextViews, stored exactly as a subclass passes
 * them, with no observed fields and no inflate factory.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout container;

    public final TextView first;

    public final TextView second;

    public final TextView third;

    static {
        DEFAULT_VALUE = 0;
    }

    public ThreeTextBinding2(DataBindingComponent root, View rootView, ConstraintLayout container, TextView first, TextView second, TextView third) {
        // Zero local field slots for ViewDataBinding to observe.
        super(root, rootView, 0);
        this.container = container;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
