/*
 * Abstract binding that keeps one button, one image view and three text views of a layout in final
 * fields, assigned once by the constructor; subclasses supply the views, and the zero passed to
 * super means the base tracks no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {

  public static final int NO_FLAGS = 0x0;

  public ButtonBaseBinding(DataBindingComponent _bindingComponent, View _root,
      Button button, ImageView imageView, TextView titleView, TextView subtitleView,
      TextView footerView) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  public final Button button;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView footerView;
}
