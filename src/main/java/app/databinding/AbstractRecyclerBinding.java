/*
 * Abstract binding for a list layout: the constructor stores its RecyclerView, an empty-state text
 * and a count text in final fields for subclasses and screens, and reserves no observed local
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 레이아웃
 */
public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    public AbstractRecyclerBinding(DataBindingComponent bindingComponent, View view
            , RecyclerView recyclerView, TextView emptyText, TextView countText) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.countText = countText;
    }

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public final TextView countText;

}
