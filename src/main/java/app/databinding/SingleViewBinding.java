/*
 * Holds one content view, kept apart from the root view, for subclasses that pass it in already
 * found.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {

  public final View contentView;

  public SingleViewBinding(DataBindingComponent component, View view, View view2) {
    super(component, view, 0);
    this.contentView = view2;
  }
}
