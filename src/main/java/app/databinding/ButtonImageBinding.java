/*
 * Abstract data binding that keeps one button and one image view from its layout as public final
 * fields, and passes zero observed fields to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageBinding extends ViewDataBinding {
   public final Button button;
   public final ImageView imageView;

   public ButtonImageBinding(DataBindingComponent bindingComponent, View flag, Button param, ImageView button) {
      super(bindingComponent, flag, 0);
      this.button = param;
      this.imageView = button;
   }
}
