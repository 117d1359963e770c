/*
 * Abstract binding holding an image view, a ConstraintLayout, a TabLayout and a ViewPager2 in
 * final fields set once by the constructor; the base tracks no observable local fields, and the
 * class does not connect the TabLayout to the pager.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding2 extends ViewDataBinding {

  public TabPagerBaseBinding2(DataBindingComponent _bindingComponent, View _root,
      ImageView imageView, ConstraintLayout layout, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.layout = layout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public final ImageView imageView;

  public final ConstraintLayout layout;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;
}
