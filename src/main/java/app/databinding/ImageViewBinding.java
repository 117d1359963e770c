package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds the single image view for this layout; it binds no variables.
 */
public abstract class ImageViewBinding extends androidx.databinding.i_2 {

    public final ImageView imageView;

    public ImageViewBinding(final androidx.databinding.c_2 bindingComponent, final View root, final ImageView imageView) {
        super(root,0,bindingComponent);
        this.imageView = imageView;
    }
}
