package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base for an image inside a card; it holds no variables.
 */
public abstract class CardImageBinding5 extends i_2 {

  public static final int defaultFlag = 0;

  public final CardView card;
  public final ImageView imageView;

  public CardImageBinding5(c_2 component, View view, CardView cardView,
      ImageView imageView) {
    // No observable fields.
    super(view, 0, component);
    this.card = cardView;
    this.imageView = imageView;
  }
}
