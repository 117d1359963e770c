package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Base binding holding a single image view.
 */
public abstract class ImageOnlyBinding4 extends androidx.databinding.i_2 {
    public static final int defaultFlag = 0;
    public final ImageView image;

    public ImageOnlyBinding4(androidx.databinding.c_2 bindingComponent, View view, ImageView imageView) {
        super(view, 0, bindingComponent);
        this.image = imageView;
    }
}
