package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a page layout that holds one RecyclerView.
 */
public abstract class RecyclerPageBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final RecyclerView recyclerView;

    public RecyclerPageBaseBinding(DataBindingComponent bindingComponent, View root
        , RecyclerView recyclerView
    ) {
        // Passes a zero local field count to the superclass.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
