/*
 * Abstract binding holder that stores an image view and, second, a linear layout in final fields
 * for a subclass, registering no observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ImageRowBaseBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final LinearLayout linearLayoutSleepTimer;

    public ImageRowBaseBinding(DataBindingComponent bindingComponent, View root
        , ImageView imageView
        , LinearLayout linearLayoutSleepTimer
    ) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.linearLayoutSleepTimer = linearLayoutSleepTimer;
    }
}
