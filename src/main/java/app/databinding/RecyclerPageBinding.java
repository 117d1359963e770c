package app.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding around a single list with no variables.
 */
public abstract class RecyclerPageBinding extends i_2 {

  public static final int defaultFlag = 0;

  public final RecyclerView list;

  public RecyclerPageBinding(c_2 component, View view, RecyclerView recyclerView) {
    // No observable fields, so nothing is tracked.
    super(view, 0, component);
    this.list = recyclerView;
  }
}
