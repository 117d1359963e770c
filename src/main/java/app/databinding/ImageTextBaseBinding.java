/*
 * Abstract binding holding one image view and one text view as final fields set by its
 * constructor; the base tracks no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

  public ImageTextBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.textView = textView;
  }

  public final ImageView imageView;

  public final TextView textView;
}
