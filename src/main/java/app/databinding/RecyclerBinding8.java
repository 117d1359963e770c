/*
 * Abstract base storing one RecyclerView as a final field, with a getter that returns it under a
 * second name. Zero observed fields go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding8 extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final RecyclerView recyclerView;

  public RecyclerBinding8(final DataBindingComponent bindingComponent, final View root,
      final RecyclerView recyclerView) {
    super(bindingComponent, root, DEFAULT_ID);
    this.recyclerView = recyclerView;
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public RecyclerView getRecyclerViewKeyword() { return recyclerView; }
}
