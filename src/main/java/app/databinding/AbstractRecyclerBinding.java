package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 레이아웃
 */
public abstract class AbstractRecyclerBinding extends i_2 {

    /**
     * The caller passes in all three views, and no local fields are observed.
     */
    public AbstractRecyclerBinding(c_2 bindingComponent, View view
            , RecyclerView recyclerView, TextView emptyText, TextView countText) {
        super(view, 0, bindingComponent);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.countText = countText;
    }

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public final TextView countText;

}
