/*
 * Abstract binding holding a horizontal progress bar, an image view and two text views in final
 * fields assigned once by the constructor; the base tracks no observable local fields, and
 * titleView and subtitleView take the third and fourth view arguments in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;

public abstract class ProgressItemBaseBinding extends ViewDataBinding {

  public static final int NO_FLAGS = 0x0;

  public ProgressItemBaseBinding(DataBindingComponent _bindingComponent, View _root,
      HorizontalProgressBar progressBar, ImageView imageView, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public final HorizontalProgressBar progressBar;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;
}
