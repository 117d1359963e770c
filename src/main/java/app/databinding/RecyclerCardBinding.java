/*
 * Abstract binding holding a layout, an image and a recycler view for subclasses to fill; it
 * tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerCardBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView imageView;
    public final ConstraintLayout layout;
    public final RecyclerView recyclerView;

    /**
     * The layout comes first in the parameters, then the image, then the recycler.
     */
    public RecyclerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, RecyclerView recycler) {
        super(bindingComponent, view, 0);
        this.layout = constraintLayout;
        this.imageView = appCompatImageView;
        this.recyclerView = recycler;
    }
}
