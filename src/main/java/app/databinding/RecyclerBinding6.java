/*
 * Abstract binding base that keeps a single recycler view as a final field and tracks no
 * observable fields, as the 0 passed to the base class shows.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding6 extends androidx.databinding.ViewDataBinding {

    public RecyclerBinding6(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                            RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

    public static final int NO_ID = 0;
    public final RecyclerView recyclerView;
}
