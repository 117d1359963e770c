package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View-only binding for a header with a tab strip and a ViewPager2.
 */
public abstract class PagerHeaderBinding extends ViewDataBinding {
  public final ImageView iconView;
  
  public final ViewPager2 pager;
  
  public final TextView primaryText;
  
  public final TextView secondaryText;
  
  public final LinearLayout tabContainer;
  
  /**
   * The two TextViews are told apart only by their position in the arguments.
   */
  public PagerHeaderBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, LinearLayout tabContainer, TextView primaryText, TextView secondaryText, ViewPager2 pager) {
    super(bindingComponent, root, 0);
    this.iconView = iconView;
    this.tabContainer = tabContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.pager = pager;
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getBtnSkip() { return iconView; }
    public TextView getTextViewHeadline() { return primaryText; }
    public TextView getTextViewBody() { return secondaryText; }
}
