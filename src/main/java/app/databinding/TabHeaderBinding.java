/*
 * Abstract holder for a tab layout, a header view and a view pager, each stored once in a final
 * field, with zero local observable fields. Subclasses provide the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;

public abstract class TabHeaderBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The pager and the tab layout are only stored here; nothing in this class links them to each
   * other.
   */
  public TabHeaderBinding(@Nullable final DataBindingComponent loaderRef, @NonNull final View root,
      @NonNull final TabLayout tabLayout,
      @NonNull final HeaderView header, @NonNull final ViewPager2 viewPager) {
    super(loaderRef, root, 0);
    this.tabLayout = tabLayout;
    this.header = header;
    this.viewPager = viewPager;
  }
}
