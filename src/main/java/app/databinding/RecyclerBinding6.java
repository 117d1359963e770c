package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for a layout with a single recycler view.
 */
public abstract class RecyclerBinding6 extends androidx.databinding.i_2 {

    public RecyclerBinding6(androidx.databinding.c_2 _bindingComponent, View _root,
                            RecyclerView recyclerView) {
        // Zero observable fields are registered.
        super(_root, 0, _bindingComponent);
        this.recyclerView = recyclerView;
    }

    public static final int NO_ID = 0;
    public final RecyclerView recyclerView;
}
