/*
 * Abstract binding base that keeps a category screen's container, list and title views in final
 * fields, along with several public Category slots. The constructor passes 0 observable fields to
 * the parent, so no field listeners are registered here. The getters only return the same three
 * views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.connection.request.category.model.Category;

public abstract class CategoryListBinding2 extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public final ConstraintLayout categoryLayout;

  public final RecyclerView listView;

  public final TextView titleText;

  /**
   * Writing any of these Category fields neither marks the binding dirty nor requests a rebind.
   */
  public Category mCategory;

  public Category mCategoryUnderlined;

  public Category mPreventUpdateCategory;

  static {
    NO_FLAGS = 0;
  }

  public CategoryListBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout categoryLayout, RecyclerView listView, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.categoryLayout = categoryLayout;
    this.listView = listView;
    this.titleText = titleText;
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public RecyclerView getRecyclerView() { return listView; }
    public TextView getTextViewTitle() { return titleText; }
    public ConstraintLayout getViewContainer() { return categoryLayout; }

    // The pending and selected categories the category row binding (CategoryItemBinding) compares its own against.
    public Category mPendingCategory;
    public Category mSelectedCategory;

    public Category getCategory() { return mCategory; }
}
