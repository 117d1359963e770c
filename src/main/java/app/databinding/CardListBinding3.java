/*
 * Abstract base holding four views of a card layout (a CardView, an icon ImageView, a LinearLayout
 * and a RecyclerView) as final fields set once by the constructor. It passes zero observed fields
 * to ViewDataBinding, so subclasses have no local fields to watch.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding3 extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final CardView cardView;

  public final ImageView icon;

  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public CardListBinding3(final DataBindingComponent bindingComponent, final View root, final CardView cardView,
      final ImageView icon, final LinearLayout container, final RecyclerView recyclerView) {
    super(bindingComponent, root, DEFAULT_ID);
    this.cardView = cardView;
    this.icon = icon;
    this.container = container;
    this.recyclerView = recyclerView;
  }
}
