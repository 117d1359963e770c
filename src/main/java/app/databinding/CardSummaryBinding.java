/*
 * Abstract base for the cell_my_reading_record layout that stores two cards, a container and four
 * text views in final fields, set once by the constructor. Subclasses such as CardGridBinding4
 * pass the views in, and inflate returns this base type for the same layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CardSummaryBinding extends ViewDataBinding {

  public CardSummaryBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      CardView cardPrimary, CardView cardSecondary, ConstraintLayout container,
      TextView titleText, TextView subtitleText, TextView valueText, TextView captionText) {
    // Zero local observable fields, so no model object is watched.
    super(_bindingComponent, _root, 0);
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
  }
  public final CardView cardPrimary;
  public final CardView cardSecondary;
  public final ConstraintLayout container;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView valueText;
  public final TextView captionText;
  public static final int DEFAULT_INDEX = 0;

  public static CardSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // view itself.
    return inflateInternal(inflater, R.layout.cell_my_reading_record, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
