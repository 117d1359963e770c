/*
 * Abstract binding base that keeps one image view, given by a subclass, and registers no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageBindingBase extends androidx.databinding.ViewDataBinding {

    public final ImageView image;

    public ImageBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageView image) {
        super(_bindingComponent, _root, 0);
        this.image = image;
    }

}
