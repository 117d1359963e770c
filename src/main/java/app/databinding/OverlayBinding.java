/*
 * Stores an image view, a container and two more views, with two constructors that fill the same
 * fields from different layouts.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {

  public final ImageView imageView;
  public final ViewGroup container;
  public final View topDivider;
  public final View bottomDivider;

  /**
   * The two text views become topDivider and bottomDivider and the ConstraintLayout becomes the
   * container; in this form the component comes last.
   */
  public OverlayBinding(View view, ImageView imageView, TextView textView, TextView textView2,
      ConstraintLayout constraintLayout, DataBindingComponent component) {
    super(component, view, 0);
    this.imageView = imageView;
    this.container = constraintLayout;
    this.topDivider = textView;
    this.bottomDivider = textView2;
  }

  /**
   * Here a FrameLayout is the container, the second ImageView is topDivider and a LinearLayout is
   * bottomDivider; the View and ViewGroup field types accept both sets.
   */
  public OverlayBinding(DataBindingComponent component, View view,
      FrameLayout frameLayout,
      ImageView imageView,
      ImageView imageView2,
      LinearLayout linearLayout) {
    super(component, view, 0);
    this.container = frameLayout;
    this.imageView = imageView;
    this.topDivider = imageView2;
    this.bottomDivider = linearLayout;
  }
}
