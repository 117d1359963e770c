package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Abstract holder for an icon and a title. It is built with zero local fields.
 */
public abstract class IconTitleBinding extends i_2 {
  public final ImageView icon;

  public final TextView title;

  public IconTitleBinding(final c_2 bindingComponent, final View root, final ImageView icon,
      final TextView title) {
    // Zero local fields means the subclasses' Q never receives an id to handle.
    super(root, 0, bindingComponent);
    this.icon = icon;
    this.title = title;
  }
}
