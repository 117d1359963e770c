package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment;
import kr.co.quasanex.youngkangapp.scene.viewModel.DetailViewModel;

/**
 * Detail screen base with a view model and presenter; two observable fields are tracked, unlike
 * the other bases, which track zero.
 */
public abstract class ContentsBindingBase extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public DetailViewModel viewModel;
   public DetailFragment presenter;
   public final FrameLayout root;
   public final ImageView imageOne;
   public final ImageView imageTwo;
   public final ImageView imageThree;
   public final ImageView imageFour;
   public final View divider;
   public final LinearLayout layout;
   public final RecyclerView list;
   /**
    * The footer is a nested binding kept as a field.
    */
   public final MenuGridBinding footer;
   public final TextView title;
   public final View separator;

   public ContentsBindingBase(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, View divider, LinearLayout layout, RecyclerView list, MenuGridBinding footer, TextView title, View separator) {
      // The 2 sets how many observable field slots ViewDataBinding allocates for this binding.
      super(bindingComponent, root, 2);
      // The root field holds the FrameLayout argument, which need not be the same object as the
      // view passed to super.
      this.root = rootLayout;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.imageThree = imageThree;
      this.imageFour = imageFour;
      this.divider = divider;
      this.layout = layout;
      this.list = list;
      this.footer = footer;
      this.title = title;
      this.separator = separator;
   }

   // The download tooltip of the detail screen (the kr DetailFragment shows and hides it as divider).
   public View getLayoutDownloadTooltip() { return divider; }

   // The sticky bar's backdrop (imageThree carries its background) that fades in as the list
   // scrolls, and the scroll-to-top button (imageTwo, bound to scroll the list back to the top).
   public ImageView getContainer() { return imageThree; }
   public ImageView getImageViewScrollTop() { return imageTwo; }
}
