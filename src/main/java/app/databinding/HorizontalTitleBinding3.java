/*
 * Abstract data binding that holds three constraint layouts, a text view and a
 * HorizontalTitleContentView as public final fields, stored in argument order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.HorizontalTitleContentView;

public abstract class HorizontalTitleBinding3 extends ViewDataBinding {
   /**
    * Handed to the superclass as the observed-field count; zero means the binding registers no
    * observable fields.
    */
   public static final int unusedFlag = 0;
   public final ConstraintLayout titleLayout;
   public final ConstraintLayout contentLayout;
   public final ConstraintLayout footerLayout;
   public final TextView titleText;
   public final HorizontalTitleContentView titleContentView;

   /**
    * Each argument goes to the field in the same position, whatever the parameter is named.
    */
   public HorizontalTitleBinding3(DataBindingComponent bindingComponent, View flag, ConstraintLayout param, ConstraintLayout content, ConstraintLayout paramView2, TextView container, HorizontalTitleContentView paramHorizontalTitleContentView) {
      super(bindingComponent, flag, unusedFlag);
      this.titleLayout = param;
      this.contentLayout = content;
      this.footerLayout = paramView2;
      this.titleText = container;
      this.titleContentView = paramHorizontalTitleContentView;
   }
}
