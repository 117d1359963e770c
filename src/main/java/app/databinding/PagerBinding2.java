package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base for a pager with a header and container.
 */
public abstract class PagerBinding2 extends i_2 {

  public static final int defaultFlag = 0;

  /**
   * Typed as View so any header layout fits.
   */
  public final View header;
  public final LinearLayout container;
  public final ViewPager2 pager;

  public PagerBinding2(c_2 component, View view, View header,
      LinearLayout linearLayout, ViewPager2 viewPager2) {
    // No observable fields.
    super(view, 0, component);
    this.header = header;
    this.container = linearLayout;
    this.pager = viewPager2;
  }
}
