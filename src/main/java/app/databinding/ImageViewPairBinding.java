package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for left and right icons separated by a divider view.
 */
public abstract class ImageViewPairBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final ImageView imageViewTab;

  public final ImageView rightIcon;

  public final View viewIndicator;

  public ImageViewPairBinding(final DataBindingComponent bindingComponent, final View root,
      final ImageView leftIcon, final ImageView rightIcon, final View divider) {
    // DEFAULT_ID is zero, so no observed fields.
    super(bindingComponent, root, DEFAULT_ID);
    this.imageViewTab = leftIcon;
    this.rightIcon = rightIcon;
    this.viewIndicator = divider;
  }
}
