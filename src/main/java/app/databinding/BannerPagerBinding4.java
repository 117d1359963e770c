/*
 * Abstract binding that keeps an image, an AutoRollingView and a ViewPager2 from one layout in
 * final fields set by its only constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;

public abstract class BannerPagerBinding4 extends ViewDataBinding { 

  public BannerPagerBinding4(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , ImageView img, AutoRollingView layout, ViewPager2 viewPager2) {
    // No local observable fields are passed, so the base watches no model objects.
    super(_bindingComponent, _root, 0);
    this.imageView = img;
    this.rollingView = layout;
    this.pager = viewPager2;
  }
  public final ImageView imageView;
  public final AutoRollingView rollingView;
  public final ViewPager2 pager;
  public static final int DEFAULT_INDEX = 0;
}
