/*
 * Abstract binding holding an image view and a RecyclerView as final fields set by the
 * constructor, plus getters that return those same two fields under the names callers use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding2 extends ViewDataBinding {

  public static final int NO_FLAGS = 0x0;

  public RecyclerBaseBinding2(DataBindingComponent _bindingComponent, View _root,
      ImageView imageView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  public final ImageView imageView;

  public final RecyclerView recyclerView;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public RecyclerView getRvContent() { return recyclerView; }
    public ImageView getBtnClose() { return imageView; }
    /**
     * getBtnClose and getCloseButton both return the same imageView.
     */
    public ImageView getCloseButton() { return imageView; }
}
