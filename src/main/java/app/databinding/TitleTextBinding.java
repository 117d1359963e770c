package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Holds the container and two text views for a title layout.
 */
public abstract class TitleTextBinding extends i_2 {
   public final ConstraintLayout container;
   public final TextView titleView;
   public final TextView subtitleView;

   public TitleTextBinding(c_2 bindingComponent, View flag, ConstraintLayout param, TextView subtitle, TextView memo) {
      super(flag, 0, bindingComponent);
      this.container = param;
      // Assigned by argument position. The third argument becomes titleView even though its
      // parameter is named subtitle, and the fourth becomes subtitleView.
      this.titleView = subtitle;
      this.subtitleView = memo;
   }
}
