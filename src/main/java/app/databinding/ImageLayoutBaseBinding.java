/*
 * Abstract binding holding one image view and its root constraint layout; it also returns the
 * image view under the name getImageViewBanner.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ImageLayoutBaseBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;

    /**
     * Parameters run root, image, layout, then binding component, so a subclass calling super has
     * to follow that order.
     */
    public ImageLayoutBaseBinding(View root, ImageView imageView, ConstraintLayout rootLayout, androidx.databinding.DataBindingComponent bindingComponent) {
        // Zero observed fields are registered.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getImageViewBanner() { return imageView; }
}
