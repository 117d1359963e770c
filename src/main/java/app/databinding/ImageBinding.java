package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base exposing a single image view, with no flags or variables.
 */
public abstract class ImageBinding extends i_2 {

    public final ImageView image;

    public ImageBinding(c_2 bindingComponent, View root, ImageView image) {
        super(root, 0, bindingComponent);
        this.image = image;
    }
}
