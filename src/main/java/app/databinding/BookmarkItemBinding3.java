package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a bookmark card with left and right containers, an icon and two texts.
 */
public abstract class BookmarkItemBinding3 extends ViewDataBinding {

    public BookmarkItemBinding3(DataBindingComponent bindingComponent, View root, CardView cardView, FrameLayout leftContainer, FrameLayout rightContainer, ImageView iconView, TextView titleTextView, TextView subtitleTextView) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.iconView = iconView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

    public final CardView cardView;


    public final FrameLayout leftContainer;


    public final FrameLayout rightContainer;


    public final ImageView iconView;


    public final TextView titleTextView;


    public final TextView subtitleTextView;


    /**
     * Holds the selection state last given to setSelected; it may be null.
     */
    public Boolean selected;

    public abstract void setSelected(Boolean obj);
}
