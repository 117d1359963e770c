package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base for a two-button bar with a divider between them.
 */
public abstract class ButtonBarBinding2 extends i_2 {

  public final Button leftButton;
  public final Button rightButton;
  public final View divider;

  public ButtonBarBinding2(c_2 component, View view, Button button, Button button2,
      View view2) {
    // No observable fields, so no listener slots are set aside.
    super(view, 0, component);
    this.leftButton = button;
    this.rightButton = button2;
    this.divider = view2;
  }
}
