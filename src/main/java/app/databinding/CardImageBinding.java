package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base holding a card and its single image; no variables or dirty tracking here.
 */
public abstract class CardImageBinding extends i_2 {
    public static final int NO_FLAGS;

    public final CardView cardView;

    public final ImageView image;

    static {
        NO_FLAGS = 0;
    }

    public CardImageBinding(c_2 bindingComponent, View root, CardView cardView, ImageView image) {
        super(root, 0, bindingComponent);
        this.cardView = cardView;
        this.image = image;
    }
}
