/*
 * Abstract holder for two images and two plain views, set once in the constructor; a local field
 * count of 0 means nothing observable is tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualImageBindingBase extends ViewDataBinding {
   public final ImageView imageOne;
   public final ImageView imageTwo;
   public final View viewOne;
   public final View viewTwo;

   public DualImageBindingBase(DataBindingComponent bindingComponent, View root, ImageView imageOne, ImageView imageTwo, View viewOne, View viewTwo) {
      super(bindingComponent, root, 0);
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.viewOne = viewOne;
      this.viewTwo = viewTwo;
   }
}
