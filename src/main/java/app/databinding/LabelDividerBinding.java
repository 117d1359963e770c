package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Abstract base for a label with an indicator view under it; no observables are watched.
 */
public abstract class LabelDividerBinding extends androidx.databinding.i_2 {
  public static final int NO_FLAGS;

  public final TextView deviderTv;

  public final View indicator;

  static {
    NO_FLAGS = 0;
  }

  public LabelDividerBinding(androidx.databinding.c_2 _bindingComponent, View _root,
      TextView deviderTv, View indicator) {
    super(_root, 0, _bindingComponent);
    this.deviderTv = deviderTv;
    this.indicator = indicator;
  }
}
