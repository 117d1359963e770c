/*
 * Abstract binding base that holds a root layout, an image, a recycler view and a title text as
 * final fields, with no inflate helper of its own and no bound variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConstraintRecyclerBinding extends androidx.databinding.ViewDataBinding {

    public ConstraintRecyclerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                     ConstraintLayout rootLayout, ImageView imageView, RecyclerView recyclerView, TextView titleText) {
        // The 0 tells the base class there are no observable fields to watch.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }


    public static final int NO_ID = 0;

    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView titleText;
}
