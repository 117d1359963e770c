package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Holds an image, a title and the card around them. The labelView argument becomes titleView.
 */
public abstract class ImageCardBinding extends i_2 {

    public final ImageView imageView;
    public final CardView cardView;
    public final TextView titleView;
    public ImageCardBinding(View root, ImageView imageView,
                               TextView labelView,
                               CardView cardView, c_2 bindingComponent) {
        super(root, 0, bindingComponent);
        this.imageView = imageView;
        this.cardView = cardView;
        this.titleView = labelView;
    }

    /**
     * Always 0.
     */
    public static final int DEFAULT_INDEX = 0;

}
