package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Card item
 */
public abstract class AbstractCardBinding2 extends i_2 {

    public AbstractCardBinding2(c_2 bindingComponent, View view
            , CardView cardView, ConstraintLayout rootLayout, ImageView thumbImage
            ) {
        super(view, 0, bindingComponent);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.thumbImage = thumbImage;
    }

    public final CardView cardView;

    public final ConstraintLayout rootLayout;

    public final ImageView thumbImage;

    public static final int NO_ID = 0;

}
