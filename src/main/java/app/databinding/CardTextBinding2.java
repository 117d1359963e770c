/*
 * Holds five views of a card layout for subclasses, with no bound variables. The constructor
 * stores each view once in a final field. The getters return those same instances under a second
 * set of names, so code using either name reaches the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CardTextBinding2 extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  public CardTextBinding2(@Nullable final DataBindingComponent _bindingComponent,
      @NonNull final View _root, @NonNull final CardView cardView,
      @NonNull final LinearLayout container, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView actionText) {
    // Zero local field slots means this binding cannot register any observable for change
    // tracking.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  // Names the screens read these views by (scripts/mine-bind-aliases.py)
  public CardView getCardViewPayNow() { return cardView; }
  public LinearLayout getLinearLayoutContent() { return container; }
  public TextView getTextIng() { return titleText; }
  public TextView getTextPause() { return subtitleText; }
  public TextView getTextSubscription() { return actionText; }
}
