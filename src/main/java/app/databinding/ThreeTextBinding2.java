package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base binding for a container holding three text views. It holds only references and no dirty
 * state.
 */
public abstract class ThreeTextBinding2 extends i_2 {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout container;

    public final TextView first;

    public final TextView second;

    public final TextView third;

    static {
        // Always 0. Nothing in this class reads it.
        DEFAULT_VALUE = 0;
    }

    public ThreeTextBinding2(c_2 root, View rootView, ConstraintLayout container, TextView first, TextView second, TextView third) {
        // Passes 0 as the second argument, as most bases here do.
        super(rootView, 0, root);
        this.container = container;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
