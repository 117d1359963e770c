/*
 * Base binding for a layout with one image and one text label; it stores the views a subclass
 * passes in and, with a local field count of 0, observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseImageLabelBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  public final ImageView imageView;
  public final TextView labelView;

  public BaseImageLabelBinding(DataBindingComponent bindingComponent, View rootView, ImageView imageView,
      TextView labelView) {
    super(bindingComponent, rootView, 0);

    this.imageView = imageView;
    this.labelView = labelView;
  }
}
