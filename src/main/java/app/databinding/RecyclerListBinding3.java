package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base wrapping a single RecyclerView; no observables.
 */
public abstract class RecyclerListBinding3 extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public final RecyclerView list;

  static {
    NO_FLAGS = 0;
  }

  public RecyclerListBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      RecyclerView list) {
    super(_bindingComponent, _root, 0);
    this.list = list;
  }
}
