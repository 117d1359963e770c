/*
 * Holds typed references to a card layout's cover card, content layout, image and divider for
 * subclasses and callers. The constructor only stores the views it receives and registers zero
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CardConstraintBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final CardView cardViewCover;
    public final ConstraintLayout contentLayout;
    public final View dividerView;
    public final ImageView imageView;

    public CardConstraintBinding(androidx.databinding.DataBindingComponent component, View rootView, CardView cardViewCover,
                                 ConstraintLayout contentLayout, ImageView imageView, View dividerView) {
        super(component, rootView, 0);
        this.cardViewCover = cardViewCover;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.dividerView = dividerView;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getImageViewCover() { return imageView; }
}
