/*
 * Stores a two-button bar's left and right buttons and its divider view in final fields, for
 * subclasses built from views already found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding2 extends ViewDataBinding {

  public final Button leftButton;
  public final Button rightButton;
  public final View divider;

  public ButtonBarBinding2(DataBindingComponent component, View view, Button button, Button button2,
      View view2) {
    // No observable fields are tracked, hence the 0.
    super(component, view, 0);
    this.leftButton = button;
    this.rightButton = button2;
    this.divider = view2;
  }
}
