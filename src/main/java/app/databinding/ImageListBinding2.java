/*
 * Abstract base storing a ConstraintLayout, an AppCompatImageView and a RecyclerView, plus a
 * lookup of the header view by id under the binding's root.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding2 extends ViewDataBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final RecyclerView recyclerView;

  public ImageListBinding2(final DataBindingComponent bindingComponent, final View root, final ConstraintLayout root2, final AppCompatImageView icon,
      final RecyclerView recyclerView) {
    super(bindingComponent, root, 0);
    // The field named root takes root2, not the view handed to ViewDataBinding; getRoot() still
    // returns the latter.
    this.root = root2;
    this.icon = icon;
    this.recyclerView = recyclerView;
  }

  /** The header above the list (layout_header), raised while the list is scrolled. */
  public android.view.View getToolbarLayout() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.layout_header); }
}
