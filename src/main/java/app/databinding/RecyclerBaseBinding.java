package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder for a layout whose only bound view is a RecyclerView.
 */
public abstract class RecyclerBaseBinding extends androidx.databinding.i_2 {

    public static final int BINDING_ALL = 0;

    public final RecyclerView recyclerView;

    public RecyclerBaseBinding(androidx.databinding.c_2 bindingComponent, View root,
        RecyclerView recyclerView) {
        // Zero observable local fields.
        super(root, 0, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
