/*
 * Abstract holder for a single ImageView with no tracked observable fields; getImageViewCover
 * returns that same field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase2 extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final ImageView image;

   public ImageBindingBase2(DataBindingComponent bindingComponent, View root, ImageView image) {
      super(bindingComponent, root, 0);
      this.image = image;
   }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getImageViewCover() { return image; }
}
