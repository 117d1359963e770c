package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding a list and its title text; views only, no bound data.
 */
public abstract class ListTitleBinding extends i_2 {

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public ListTitleBinding(c_2 bindingComponent, View root, RecyclerView recyclerView, TextView titleText) {
        super(root, 0, bindingComponent);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
