/*
 * Abstract base holding two ImageViews and a divider View as final fields, with two getters that
 * return leftIcon and divider under other names. Zero observed fields go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageViewPairBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final View divider;

  public ImageViewPairBinding(final DataBindingComponent bindingComponent, final View root,
      final ImageView leftIcon, final ImageView rightIcon, final View divider) {
    super(bindingComponent, root, DEFAULT_ID);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
  }

    // Names the callers read these views by.
    public ImageView getImageViewTab() { return leftIcon; }
    /**
     * Returns the same object the divider field holds.
     */
    public View getViewIndicator() { return divider; }
}
