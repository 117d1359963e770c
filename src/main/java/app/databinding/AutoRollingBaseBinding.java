/*
 * Holds the views of a banner layout, an auto-rolling view and a ViewPager2 among them, as final
 * fields that the constructor sets once, and offers extra getter names over the same fields. The
 * base is built with zero observable local fields, so subclasses have no field changes to track.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;

public abstract class AutoRollingBaseBinding extends ViewDataBinding {

  public static final int NO_FLAGS = 0x0;

  /**
   * Each argument is stored as it is given, so a null view passed here stays null in its field.
   */
  public AutoRollingBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imageViewAllBanner, TextView titleView, TextView subtitleView, AutoRollingView rollingView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.imageViewAllBanner = imageViewAllBanner;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.rollingView = rollingView;
    this.viewPager = viewPager;
  }

  public final ImageView imageViewAllBanner;

  public final TextView titleView;

  public final TextView subtitleView;

  public final AutoRollingView rollingView;

  public final ViewPager2 viewPager;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextViewCurrent() { return titleView; }
    public TextView getTextViewTotal() { return subtitleView; }
    // The banner pager's page counter: current page and page total.
    public TextView getCurrentPageText() { return titleView; }
    /**
     * The two getter pairs return the same two views, so getTextViewCurrent and getCurrentPageText
     * both write to one TextView, and getTextViewTotal and getTotalPageText both write to the
     * other.
     */
    public TextView getTotalPageText() { return subtitleView; }
}
