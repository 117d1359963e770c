package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base binding that holds a button and an image.
 */
public abstract class ButtonImageBinding extends i_2 {
   public final Button button;
   public final ImageView imageView;

   public ButtonImageBinding(c_2 bindingComponent, View flag, Button param, ImageView button) {
      super(flag, 0, bindingComponent);
      // The parameter names are swapped relative to the fields; it is argument position that
      // decides which view lands where.
      this.button = param;
      this.imageView = button;
   }
}
