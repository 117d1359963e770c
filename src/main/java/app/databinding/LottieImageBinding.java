/*
 * Abstract binding base that holds a background image, a Lottie animation view and a text view in
 * final fields, passing 0 observable fields to the parent. The three getters return those same
 * views under other names and hold no state of their own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieImageBinding extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public final ImageView lottieBg;

  public final LottieAnimationView lottieView;

  public final TextView lottieText;

  static {
    NO_FLAGS = 0;
  }

  public LottieImageBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageView lottieBg, LottieAnimationView lottieView, TextView lottieText) {
    super(_bindingComponent, _root, 0);
    this.lottieBg = lottieBg;
    this.lottieView = lottieView;
    this.lottieText = lottieText;
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public LottieAnimationView getLottieViewKeyword() { return lottieView; }
    public ImageView getImageViewKeyword() { return lottieBg; }
    public TextView getTitleText() { return lottieText; }
}
