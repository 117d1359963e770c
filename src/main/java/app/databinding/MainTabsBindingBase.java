/*
 * Abstract holder for the reading record screen's views: a coordinator root, four images, a tab
 * container and TabLayout, five text views and a ViewPager2. All are final and set once in the
 * constructor, and no observable fields are tracked. Three getters find the quote container and
 * two profile images by id each time they are called, instead of keeping them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBindingBase extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Holds the view passed as rootLayout, which need not be the view getRoot() returns.
    */
   public final CoordinatorLayout root;
   public final ImageView previewIcon;
   public final ImageView iconOne;
   public final ImageView iconTwo;
   public final ImageView iconThree;
   public final LinearLayout tabContainer;
   public final TabLayout tabLayout;
   public final TextView titleOne;
   public final TextView titleTwo;
   public final TextView titleThree;
   public final TextView titleFour;
   public final TextView titleFive;
   public final ViewPager2 pager;

   public MainTabsBindingBase(DataBindingComponent bindingComponent, View root, CoordinatorLayout rootLayout, ImageView previewIcon, ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout tabContainer, TabLayout tabLayout, TextView titleOne, TextView titleTwo, TextView titleThree, TextView titleFour, TextView titleFive, ViewPager2 pager) {
      super(bindingComponent, root, 0);
      this.root = rootLayout;
      this.previewIcon = previewIcon;
      this.iconOne = iconOne;
      this.iconTwo = iconTwo;
      this.iconThree = iconThree;
      this.tabContainer = tabContainer;
      this.tabLayout = tabLayout;
      this.titleOne = titleOne;
      this.titleTwo = titleTwo;
      this.titleThree = titleThree;
      this.titleFour = titleFour;
      this.titleFive = titleFive;
      this.pager = pager;
   }

    // Views the reading record screen reads by these names, looked up by the ids MainTabsBinding2 maps
    public LinearLayout getLayoutQuote() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.container_quote); }
    /**
     * findViewById walks the root's subtree on every call and returns null when no view carries
     * the id; if the ids are unique, these are the views MainTabsBinding2 also keeps in its own
     * fields.
     */
    public ImageView getImageViewAuthor() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.image_view_author); }
    public ImageView getImageViewProfile() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.image_view_profile); }
}
