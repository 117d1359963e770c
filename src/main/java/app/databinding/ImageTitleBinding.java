/*
 * Abstract binding base that stores an image view and a title text view for a concrete subclass,
 * keeping the labelView argument as titleView and registering no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleView;
    public ImageTitleBinding(DataBindingComponent bindingComponent, View root,
                                ImageView imageView,
                                TextView labelView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = labelView;
    }

}
