/*
 * Abstract binding base holding a ConstraintLayout and a RecyclerView from a subclass; its field
 * named root is set from its own parameter, apart from the _root view handed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBindingBase extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public ListBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ConstraintLayout root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static final int fieldCount = 0;

}
