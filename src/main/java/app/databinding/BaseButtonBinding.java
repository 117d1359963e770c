package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Abstract holder for a single button layout.
 */
public abstract class BaseButtonBinding extends i_2 {

  public static final int FLAG_NONE = 0;

  public final Button actionButton;

  public BaseButtonBinding(c_2 bindingComponent, View rootView, Button actionButton) {
    // Zero observed local fields.
    super(rootView, 0, bindingComponent);

    this.actionButton = actionButton;
  }
}
