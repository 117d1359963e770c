/*
 * Abstract binding holding a title text view and a RecyclerView, stored as passed, with no
 * observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListTitleBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TextView titleText;

    /**
     * Parameter order is recyclerView and then titleText; callers passing views by position must
     * follow that order.
     */
    public ListTitleBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, TextView titleText) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
