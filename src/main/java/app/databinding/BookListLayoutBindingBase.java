package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the book list layout: its root, an icon, the list of contents and a divider.
 */
public abstract class BookListLayoutBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final RecyclerView recyclerViewContents;
    public final View divider;

    public BookListLayoutBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
            ImageView iconImage, RecyclerView recyclerViewContents, View divider) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.recyclerViewContents = recyclerViewContents;
        this.divider = divider;
    }
}
