/*
 * Abstract base storing two TextViews as final fields, firstText then secondText, and passing zero
 * observed fields to ViewDataBinding. Subclasses choose which mapped slot feeds each field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding3 extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final TextView firstText;

  public final TextView secondText;

  public TwoTextBinding3(final DataBindingComponent bindingComponent, final View root, final TextView firstText,
      final TextView secondText) {
    super(bindingComponent, root, DEFAULT_ID);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
