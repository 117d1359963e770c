package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base holding the image and title views; the super call passes 0 as the count of observed local
 * fields.
 */
public abstract class ItemImageTextBinding extends i_2 {

    /**
     * Constant with value 0, kept public on the type.
     */
    public static final int NONE = 0;

    public ItemImageTextBinding(c_2 bindingComponent, View root, ImageView imageView, TextView titleView) {
        super(root, 0, bindingComponent);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public final ImageView imageView;


    public final TextView titleView;


}
