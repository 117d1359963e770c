package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list section layout; the subclass supplies the flag handling.
 */
public abstract class ListSectionBinding2 extends i_2 {

  public final LinearLayout container;
  public final RecyclerView recycler;
  public final TextView titleView;
  public final TextView subtitleView;

  public ListSectionBinding2(c_2 component, View view, LinearLayout linearLayout,
      RecyclerView recyclerView, TextView textView, TextView textView2) {
    // Zero observable fields, so no listener slots are reserved.
    super(view, 0, component);
    this.container = linearLayout;
    this.recycler = recyclerView;
    this.titleView = textView;
    this.subtitleView = textView2;
  }
}
