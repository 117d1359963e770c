package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Base binding holding a single image view.
 */
public abstract class ImageOnlyBinding4 extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ImageView image;

    public ImageOnlyBinding4(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView) {
        super(bindingComponent, view, 0);
        this.image = imageView;
    }
}
