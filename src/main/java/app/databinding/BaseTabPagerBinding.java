/*
 * Base binding for a home section with a card, a root layout, three images, a tab strip and a
 * ViewPager2. Besides the views it holds a HomeFragment in viewModel, which is set from outside
 * and observed by nothing here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.home.HomeFragment;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabPagerBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  /**
   * Typed as the fragment itself; nothing in this class rebinds when it changes.
   */
  public HomeFragment viewModel;

  public final CardView cardView;
  public final ConstraintLayout rootLayout;
  public final ImageView firstImageView;
  public final ImageView secondImageView;
  public final ImageView thirdImageView;
  /**
   * getTabLayoutIndicator returns this same final field, so the field and the getter always give
   * the same view.
   */
  public final TabLayout tabLayout;
  public final ViewPager2 pager;

  public BaseTabPagerBinding(DataBindingComponent bindingComponent, View rootView, CardView cardView,
      ConstraintLayout rootLayout, ImageView firstImageView, ImageView secondImageView,
      ImageView thirdImageView, TabLayout tabLayout, ViewPager2 pager) {
    super(bindingComponent, rootView, 0);

    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  // The page indicator under the name the banner pager's page callback reads it by (PageCallbacks kind 6).
  public TabLayout getTabLayoutIndicator() { return tabLayout; }
}
