package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a page layout that holds one RecyclerView.
 */
public abstract class RecyclerPageBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final RecyclerView recyclerView;

    public RecyclerPageBaseBinding(c_2 bindingComponent, View root
        , RecyclerView recyclerView
    ) {
        // Passes a zero local field count to the superclass.
        super(root, 0, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
