/*
 * Abstract binding holder that keeps one RecyclerView in a final field for concrete subclasses
 * such as the list screen binding, tracking no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final RecyclerView recyclerView;

    public RecyclerListBaseBinding(DataBindingComponent bindingComponent, View root
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
