/*
 * Holds a single RecyclerView for subclasses that pass in a list they have already found;
 * getRecyclerView returns that same view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FooterPanel extends ViewDataBinding {

  public final RecyclerView list;

  public FooterPanel(DataBindingComponent component, View view, RecyclerView recyclerView) {
    super(component, view, 0);
    this.list = recyclerView;
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public RecyclerView getRecyclerView() { return list; }
}
