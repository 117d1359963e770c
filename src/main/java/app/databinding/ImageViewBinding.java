/*
 * Holds a single image view, passed in at construction and fixed; the abstract class binds no data
 * itself and tracks no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageViewBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView imageView;

    public ImageViewBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }
}
