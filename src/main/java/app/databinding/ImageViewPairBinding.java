package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Abstract holder for left and right icons separated by a divider view.
 */
public abstract class ImageViewPairBinding extends i_2 {
  public static final int DEFAULT_ID = 0;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final View divider;

  public ImageViewPairBinding(final c_2 bindingComponent, final View root,
      final ImageView leftIcon, final ImageView rightIcon, final View divider) {
    // DEFAULT_ID is zero, so no observed fields.
    super(root, DEFAULT_ID, bindingComponent);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
  }
}
