package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Abstract base holding two images and two titles; the 0 local field count means no observables.
 */
public abstract class ImagePairBinding2 extends androidx.databinding.ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final TextView secondTitle;

  public final TextView secondTitle2;

  public ImagePairBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageView firstImage, ImageView secondImage, TextView secondTitle, TextView secondTitle2) {
    super(_bindingComponent, _root, 0);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.secondTitle = secondTitle;
    this.secondTitle2 = secondTitle2;
  }

  // The two texts under the names the kr review view reads them by (in id order the first is the
  // author's nickname, the second the date line).
  public TextView getFirstText() {
    return secondTitle;
  }

  public TextView getSecondText() {
    return secondTitle2;
  }
}
