package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base binding that holds one ViewGroup container.
 */
public abstract class ViewGroupBinding extends i_2 {
   public final ViewGroup container;

   public ViewGroupBinding(c_2 bindingComponent, View flag, ViewGroup param) {
      super(flag, 0, bindingComponent);
      // The container is stored once and never replaced.
      this.container = param;
   }
}
