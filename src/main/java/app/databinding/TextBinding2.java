package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Abstract holder for one TextView with zero local fields.
 */
public abstract class TextBinding2 extends i_2 {
  public static final int DEFAULT_ID = 0;

  public final TextView text;

  public TextBinding2(final c_2 bindingComponent, final View root, final TextView text) {
    // DEFAULT_ID is zero, so no observed fields.
    super(root, DEFAULT_ID, bindingComponent);
    this.text = text;
  }
}
