/*
 * Holds the views of a tabbed screen as final references a subclass supplies: a container, a
 * toolbar with back, menu, search and share buttons, a bottom bar, a TabLayout and a ViewPager2.
 * The getters expose the menu button, the bottom bar and the toolbar under the names callers use.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {
  public static final int sourceLayoutId = 0;
  
  public final ConstraintLayout bottomBar;
  
  public final FrameLayout container;
  
  public final ImageView backButton;
  
  public final TabLayout tabLayout;
  
  public final ViewPager2 viewPager;
  
  public final ImageView searchButton;
  
  public final ConstraintLayout toolbar;
  
  public final ImageView shareButton;
  
  public final ImageView menuButton;
  
  public TabPagerBinding2(DataBindingComponent bindingComponent, View root, FrameLayout container, ConstraintLayout toolbar, ImageView backButton, ImageView menuButton, ImageView searchButton, ImageView shareButton, ConstraintLayout bottomBar, TabLayout tabLayout, ViewPager2 viewPager) {
    // Zero observable fields go to the base class. menuButton is read as the profile image,
    // bottomBar as the more tab, and toolbar as the top header.
    super(bindingComponent, root, 0);
    this.container = container;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
    this.bottomBar = bottomBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

    // Names the callers read these views by.
    public ImageView getImageViewProfile() { return menuButton; }
    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ConstraintLayout getConstraintLayoutMoreTab() { return bottomBar; }

  /** The top header (the toolbar) that slides away and back as the pages scroll. */
  public ConstraintLayout getLayoutTopHeader() { return toolbar; }
}
