/*
 * Abstract data binding holder for a card item layout: the constructor captures the card, its root
 * constraint layout and thumbnail image into final public fields that subclasses fill and screens
 * read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Card item
 */
public abstract class AbstractCardBinding2 extends ViewDataBinding {

    public AbstractCardBinding2(DataBindingComponent bindingComponent, View view
            , CardView cardView, ConstraintLayout rootLayout, ImageView thumbImage
            ) {
        // The 0 tells ViewDataBinding to reserve no observed local field slots for this binding.
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.thumbImage = thumbImage;
    }

    public final CardView cardView;

    public final ConstraintLayout rootLayout;

    public final ImageView thumbImage;

    public static final int NO_ID = 0;

}
