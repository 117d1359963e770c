package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Holds a single image view.
 */
public abstract class ImageBinding4
extends i_2 {
    /**
     * Zero observed fields; this matches the 0 passed to super.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView imageView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ImageBinding4(c_2 dataBindingComponent, View view, ImageView imageView) {
        super(view, 0, dataBindingComponent);
        this.imageView = imageView;
    }
}
