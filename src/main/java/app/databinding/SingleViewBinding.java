package app.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base exposing one child view, typed as View so any layout fits.
 */
public abstract class SingleViewBinding extends i_2 {

  public final View contentView;

  public SingleViewBinding(c_2 component, View view, View view2) {
    super(view, 0, component);
    this.contentView = view2;
  }
}
