package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base binding whose only view is a ConstraintLayout root.
 */
public abstract class RootLayoutBinding extends androidx.databinding.i_2 {
    public RootLayoutBinding(androidx.databinding.c_2 bindingComponent, View root, ConstraintLayout root2) {
        super(root, 0, bindingComponent);
        this.root = root2;
    }

    public final ConstraintLayout root;
}
