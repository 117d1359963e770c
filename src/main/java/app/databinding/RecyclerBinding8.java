package app.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder for a single RecyclerView with zero local fields.
 */
public abstract class RecyclerBinding8 extends i_2 {
  public static final int DEFAULT_ID = 0;

  public final RecyclerView recyclerView;

  public RecyclerBinding8(final c_2 bindingComponent, final View root,
      final RecyclerView recyclerView) {
    // DEFAULT_ID is zero, so no observed fields.
    super(root, DEFAULT_ID, bindingComponent);
    this.recyclerView = recyclerView;
  }
}
