package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base wrapping a single RecyclerView; no observables.
 */
public abstract class RecyclerListBinding3 extends androidx.databinding.i_2 {
  public static final int NO_FLAGS;

  public final RecyclerView list;

  static {
    NO_FLAGS = 0;
  }

  public RecyclerListBinding3(androidx.databinding.c_2 _bindingComponent, View _root,
      RecyclerView list) {
    super(_root, 0, _bindingComponent);
    this.list = list;
  }
}
