package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds two images, a divider and a viewPager; no observable fields are tracked.
 */
public abstract class PagerBindingBase2 extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final ImageView imageOne;
   public final ImageView imageTwo;
   public final View divider;
   public final ViewPager2 viewPager;

   public PagerBindingBase2(DataBindingComponent bindingComponent, View root, ImageView imageOne, ImageView imageTwo, View divider, ViewPager2 viewPager) {
      super(bindingComponent, root, 0);
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.divider = divider;
      this.viewPager = viewPager;
   }

   // Names the content detail's cover pagers read these views by (the ids of
   // layout_detail_contents_image in id order: the audiobook and e-book backgrounds, the background
   // view, the pager).
   public ImageView getImageViewAudioBackground() {
      return imageOne;
   }

   public ImageView getImageViewEbookBackground() {
      return imageTwo;
   }

   public View getViewBackground() {
      return divider;
   }

   public ViewPager2 getPager() {
      return viewPager;
   }
}
