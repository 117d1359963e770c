/*
 * Abstract binding base that holds a title text view and an indicator view, passing 0 observable
 * fields to the parent. The two getters return the same views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class LabelDividerBinding extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public final TextView deviderTv;

  public final View indicator;

  static {
    NO_FLAGS = 0;
  }

  public LabelDividerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextView deviderTv, View indicator) {
    super(_bindingComponent, _root, 0);
    this.deviderTv = deviderTv;
    this.indicator = indicator;
  }

  // Names the screens read these views by (scripts/player-bind-aliases.py)
  public android.widget.TextView getTextViewTitle() { return deviderTv; }
  public android.view.View getViewListPoint() { return indicator; }
}
