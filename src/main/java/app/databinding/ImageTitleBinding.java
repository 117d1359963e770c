package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Holds an image view and a title view. The labelView argument is stored as titleView.
 */
public abstract class ImageTitleBinding extends i_2 {

    public final ImageView imageView;
    public final TextView titleView;
    public ImageTitleBinding(c_2 bindingComponent, View root,
                                ImageView imageView,
                                TextView labelView) {
        super(root, 0, bindingComponent);
        this.imageView = imageView;
        this.titleView = labelView;
    }

}
