package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a single image view.
 */
public abstract class ImageBinding4
extends ViewDataBinding {
    /**
     * Zero observed fields; this matches the 0 passed to super.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView imageView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ImageBinding4(DataBindingComponent dataBindingComponent, View view, ImageView imageView) {
        super(dataBindingComponent, view, 0);
        this.imageView = imageView;
    }
}
