package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding a single RecyclerView and no variables.
 */
public abstract class RecyclerBinding7 extends androidx.databinding.i_2 {

    public static final int DEFAULT_ID = 0;

    public final RecyclerView recyclerView;

    public RecyclerBinding7(androidx.databinding.c_2 component, View rootView, RecyclerView recyclerView) {
        super(rootView, 0, component);
        this.recyclerView = recyclerView;
    }

}
