package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Abstract holder for an image and a label, with no bound variables.
 */
public abstract class BaseImageLabelBinding extends i_2 {

  public static final int FLAG_NONE = 0;

  public final ImageView imageView;
  public final TextView labelView;

  public BaseImageLabelBinding(c_2 bindingComponent, View rootView, ImageView imageView,
      TextView labelView) {
    // Zero observed local fields.
    super(rootView, 0, bindingComponent);

    this.imageView = imageView;
    this.labelView = labelView;
  }
}
