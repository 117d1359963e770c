/*
 * Abstract base storing one TextView as a final field and passing zero observed fields to
 * ViewDataBinding. Subclasses supply the view from a mapped slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding2 extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final TextView text;

  public TextBinding2(final DataBindingComponent bindingComponent, final View root, final TextView text) {
    super(bindingComponent, root, DEFAULT_ID);
    this.text = text;
  }
}
