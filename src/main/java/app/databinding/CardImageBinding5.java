package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an image inside a card; it holds no variables.
 */
public abstract class CardImageBinding5 extends ViewDataBinding {

  public static final int defaultFlag = 0;

  public final CardView card;
  public final ImageView imageView;

  public CardImageBinding5(DataBindingComponent component, View view, CardView cardView,
      ImageView imageView) {
    // No observable fields.
    super(component, view, 0);
    this.card = cardView;
    this.imageView = imageView;
  }
}
