/*
 * Abstract base storing an icon ImageView and a title TextView as final fields and passing zero
 * observed fields to ViewDataBinding. Subclasses fill both from their mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView title;

  public IconTitleBinding(final DataBindingComponent bindingComponent, final View root, final ImageView icon,
      final TextView title) {
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.title = title;
  }
}
