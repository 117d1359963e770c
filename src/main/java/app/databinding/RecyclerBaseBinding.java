package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder for a layout whose only bound view is a RecyclerView.
 */
public abstract class RecyclerBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int BINDING_ALL = 0;

    public final RecyclerView recyclerView;

    public RecyclerBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        RecyclerView recyclerView) {
        // Zero observable local fields.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
