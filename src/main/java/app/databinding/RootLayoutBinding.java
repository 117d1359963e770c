/*
 * Abstract base binding that keeps one ConstraintLayout, passed as root2, in the final field root,
 * separate from the root View given to the superclass with zero observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class RootLayoutBinding extends androidx.databinding.ViewDataBinding {
    public RootLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout root2) {
        super(bindingComponent, root, 0);
        this.root = root2;
    }

    public final ConstraintLayout root;
}
