/*
 * Holds a pager page's header view, LinearLayout container and ViewPager2; inflate builds the
 * binding from a fixed layout with the default DataBindingComponent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class PagerBinding2 extends ViewDataBinding {

  public static final int defaultFlag = 0;

  public final View header;
  public final LinearLayout container;
  public final ViewPager2 pager;

  public PagerBinding2(DataBindingComponent component, View view, View header,
      LinearLayout linearLayout, ViewPager2 viewPager2) {
    super(component, view, 0);
    this.header = header;
    this.container = linearLayout;
    this.pager = viewPager2;
  }

  public static PagerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return inflateInternal(inflater, R.layout.fragment_start_memebership_join, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
