/*
 * Abstract binding for a card layout. It stores thirteen views in final fields and holds a
 * SearchViewModel variable, cardState, that subclasses may read during binding. Unlike the other
 * bases, it passes a local field count of one to ViewDataBinding, so a subclass can register one
 * observable and receive its changes through onFieldChange. The getters under the existing comment
 * return these same fields under other names, and several of them share a view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.data.SearchViewModel;
import kr.co.quasanex.youngkangapp.common.view.EllipsisTextView;

public abstract class CardBaseBinding extends ViewDataBinding {

  /**
   * The views are taken in argument order. Several of them share a type, so a subclass that passes
   * them in another order gets fields pointing at the wrong views without any cast error.
   */
  public CardBaseBinding(DataBindingComponent _bindingComponent, View _root,
      CardView cardView, ConstraintLayout layout, ConstraintLayout detailLayout,
      LinearLayout headerLayout, LinearLayout bodyLayout, ImageView iconView, ImageView badgeView,
      ImageView arrowView, TextView nameView, EllipsisTextView descriptionView, TextView priceView,
      TextView timeView, TextView countView) {
    super(_bindingComponent, _root, 1);
    this.cardView = cardView;
    this.layout = layout;
    this.detailLayout = detailLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.arrowView = arrowView;
    this.nameView = nameView;
    this.descriptionView = descriptionView;
    this.priceView = priceView;
    this.timeView = timeView;
    this.countView = countView;
  }

  // variables
  public SearchViewModel cardState;

  public final CardView cardView;

  public final ConstraintLayout layout;

  public final ConstraintLayout detailLayout;

  public final LinearLayout headerLayout;

  public final LinearLayout bodyLayout;

  public final ImageView iconView;

  public final ImageView badgeView;

  public final ImageView arrowView;

  public final TextView nameView;

  public final EllipsisTextView descriptionView;

  public final TextView priceView;

  public final TextView timeView;

  public final TextView countView;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getImageViewCategoryNavigate() { return arrowView; }
    // the major category's row (the root is the whole header, which the search screen's binding shows only for a category)
    public android.view.View getConstraintLayoutMajorCategory() { return headerLayout; }
    public ConstraintLayout getConstraintLayoutMiddleCategory() { return detailLayout; }
    public LinearLayout getConstraintLayoutSmallCategory() { return bodyLayout; }
    public TextView getTextViewMiddleDivider() { return timeView; }
    /**
     * getImageViewBack and getXeningIcon both return iconView, and getImageViewCategoryNavigate
     * and getImageViewMajorCategoryFilter both return arrowView, so a change made through one name
     * shows under the other.
     */
    public ImageView getImageViewBack() { return iconView; }
    public ImageView getImageViewMajorCategoryFilter() { return arrowView; }
    public TextView getTextViewTitle() { return nameView; }
    public ImageView getXeningIcon() { return iconView; }
}
