/*
 * Holds a list section's container, RecyclerView and two text views for subclasses; the first
 * TextView argument becomes titleView and the second becomes subtitleView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListSectionBinding2 extends ViewDataBinding {

  public final LinearLayout container;
  public final RecyclerView recycler;
  public final TextView titleView;
  public final TextView subtitleView;

  public ListSectionBinding2(DataBindingComponent component, View view, LinearLayout linearLayout,
      RecyclerView recyclerView, TextView textView, TextView textView2) {
    // The 0 is the number of local field observers; this binding tracks none.
    super(component, view, 0);
    this.container = linearLayout;
    this.recycler = recyclerView;
    this.titleView = textView;
    this.subtitleView = textView2;
  }
}
