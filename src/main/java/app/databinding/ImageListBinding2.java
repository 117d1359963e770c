package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder for an image list. The root field is the inner ConstraintLayout, distinct from
 * the binding root view.
 */
public abstract class ImageListBinding2 extends i_2 {
  public final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final RecyclerView recyclerView;

  /**
   * root2 is stored as root, so the field is not the View passed to super.
   */
  public ImageListBinding2(final c_2 bindingComponent, final View root, final ConstraintLayout root2, final AppCompatImageView icon,
      final RecyclerView recyclerView) {
    super(root, 0, bindingComponent);
    this.root = root2;
    this.icon = icon;
    this.recyclerView = recyclerView;
  }
}
