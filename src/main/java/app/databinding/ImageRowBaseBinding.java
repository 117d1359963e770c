package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

/**
 * Base binding for an image inside a LinearLayout.
 */
public abstract class ImageRowBaseBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final LinearLayout containerLayout;

    public ImageRowBaseBinding(c_2 bindingComponent, View root
        , ImageView imageView
        , LinearLayout containerLayout
    ) {
        // Passes a zero local field count, so nothing is observed.
        super(root, 0, bindingComponent);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
    }
}
