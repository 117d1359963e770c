/*
 * Exposes a banner card and its image. inflate creates the binding from a fixed layout with the
 * default component, and the two getters return the same stored views under the names callers use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CardImageBinding5 extends ViewDataBinding {

  public static final int defaultFlag = 0;

  public final CardView card;
  public final ImageView imageView;

  public CardImageBinding5(DataBindingComponent component, View view, CardView cardView,
      ImageView imageView) {
    super(component, view, 0);
    this.card = cardView;
    this.imageView = imageView;
  }

  public static CardImageBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding generated for that layout.
    return inflateInternal(inflater, R.layout.fragment_main_kids_top_banner, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public CardView getCardViewBanner() { return card; }
    public ImageView getImageViewBanner() { return imageView; }
}
