/*
 * Abstract binding base with no views of its own; its constructor takes the root first and hands
 * the component first to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBindingBase extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;

   public PlainBindingBase(View root, int localFieldCount, Object bindingComponent) {
      super(bindingComponent, root, localFieldCount);
   }
}
