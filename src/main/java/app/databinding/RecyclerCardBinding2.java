/*
 * Abstract holder for a card section with a title, a RecyclerView and a card view for more items,
 * set once by the subclass constructor. getTitleView returns titleTextView under a shorter name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerCardBinding2 extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * Passes 0 as the local field count, so no observable fields are watched.
     */
    public RecyclerCardBinding2(DataBindingComponent bindingComponent, View root, CardView cardViewMore, RecyclerView recyclerView, TextView titleTextView) {
        super(bindingComponent, root, 0);
        this.cardViewMore = cardViewMore;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
    }

    public final CardView cardViewMore;


    public final RecyclerView recyclerView;


    public final TextView titleTextView;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTitleView() { return titleTextView; }
}
