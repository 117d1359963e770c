/*
 * Abstract data binding that keeps one ViewGroup from its layout in a public final field and
 * observes no fields.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewGroupBinding extends ViewDataBinding {
   public final ViewGroup container;

   public ViewGroupBinding(DataBindingComponent bindingComponent, View flag, ViewGroup param) {
      super(bindingComponent, flag, 0);
      this.container = param;
   }
}
