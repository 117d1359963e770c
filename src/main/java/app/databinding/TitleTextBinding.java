/*
 * Abstract data binding that holds a ConstraintLayout and two text views as public final fields,
 * and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
   public final ConstraintLayout container;
   public final TextView titleView;
   public final TextView subtitleView;

   /**
    * Stores the three views in argument order: the first to container, the second to titleView,
    * the third to subtitleView.
    */
   public TitleTextBinding(DataBindingComponent bindingComponent, View flag, ConstraintLayout param, TextView subtitle, TextView memo) {
      super(bindingComponent, flag, 0);
      this.container = param;
      this.titleView = subtitle;
      this.subtitleView = memo;
   }
}
