/*
 * Holds the one action button of a layout binding; the local field count of 0 passed to the
 * superclass means it observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  public final Button actionButton;

  public BaseButtonBinding(DataBindingComponent bindingComponent, View rootView, Button actionButton) {
    super(bindingComponent, rootView, 0);

    this.actionButton = actionButton;
  }
}
