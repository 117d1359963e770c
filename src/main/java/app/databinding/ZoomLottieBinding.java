/*
 * Abstract binding that keeps a layout's root, two images, a container, a Lottie animation, a
 * message text and a ZoomLayout in final fields, all set once by its only constructor with no
 * observable fields tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.otaliastudios.zoom.ZoomLayout;

public abstract class ZoomLottieBinding extends ViewDataBinding { 

  public ZoomLottieBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , ConstraintLayout rootLayout, ImageView imageStart, ImageView imageEnd, LinearLayout container,
      LottieAnimationView animationView, TextView messageText, ZoomLayout zoomLayout) {
    super(_bindingComponent, _root, 0);
    // Parameters and fields share names here, so each argument lands in the field of the same
    // name.
    this.rootLayout = rootLayout;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.container = container;
    this.animationView = animationView;
    this.messageText = messageText;
    this.zoomLayout = zoomLayout;
  }
  public final ConstraintLayout rootLayout;
  public final ImageView imageStart;
  public final ImageView imageEnd;
  public final LinearLayout container;
  public final LottieAnimationView animationView;
  public final TextView messageText;
  public final ZoomLayout zoomLayout;
}
