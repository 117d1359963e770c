package app.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base exposing one list; it holds no variables.
 */
public abstract class FooterPanel extends i_2 {

  public final RecyclerView list;

  /**
   * Zero observable fields.
   */
  public FooterPanel(c_2 component, View view, RecyclerView recyclerView) {
    super(view, 0, component);
    this.list = recyclerView;
  }
}
