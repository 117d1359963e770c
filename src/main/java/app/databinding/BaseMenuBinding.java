/*
 * Base binding for a menu layout that nests four included layouts beside its own cards, images,
 * texts and divider. Each included layout's binding is kept as a final field next to the plain
 * views. The superclass reserves one change-tracking slot for each of the four.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseMenuBinding extends ViewDataBinding {

  /**
   * Written in binary form; its value is zero, the same as the flag in the other base bindings.
   */
  public static final int FLAG_NONE = 0b0;

  public final CardView firstCardView;
  public final CardView secondCardView;
  public final ConstraintLayout rootLayout;
  public final ImageView firstImageView;
  public final ImageView secondImageView;
  /**
   * These four fields hold child bindings rather than views. Views inside an included layout are
   * reached one level down, through the child binding's own fields.
   */
  public final ImagePairBinding firstModel;
  public final DualImageBindingBase secondModel;
  public final AbstractIconBinding2 thirdModel;
  public final IconOverlayBaseBinding fourthModel;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView footerView;
  public final View dividerView;

  public BaseMenuBinding(DataBindingComponent bindingComponent, View rootView, CardView firstCardView,
      CardView secondCardView, ConstraintLayout rootLayout, ImageView firstImageView,
      ImageView secondImageView, ImagePairBinding firstModel, DualImageBindingBase secondModel,
      AbstractIconBinding2 thirdModel, IconOverlayBaseBinding fourthModel, TextView titleView,
      TextView subtitleView, TextView footerView, View dividerView) {
    // four included layouts are tracked as local fields
    super(bindingComponent, rootView, 4);

    this.firstCardView = firstCardView;
    this.secondCardView = secondCardView;
    this.rootLayout = rootLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstModel = firstModel;
    this.secondModel = secondModel;
    this.thirdModel = thirdModel;
    this.fourthModel = fourthModel;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.dividerView = dividerView;
  }
}
