package kr.co.quasanex.youngkangapp;

import app.databinding.BookListLayoutBinding;
import app.databinding.DetailPanelBinding;
import app.databinding.BannerBinding;
import app.databinding.ProgressListBinding;
import app.databinding.TextOnlyBinding2;
import app.databinding.CategoryListBinding;
import app.databinding.ShelfBinding;
import app.databinding.CurationItemBinding2;
import app.databinding.FlexCardBinding;
import app.databinding.TabbedListBinding;
import app.databinding.GridBinding;
import app.databinding.FourIconBinding;
import app.databinding.ProfileSortBinding;
import app.databinding.CardImageBinding3;
import app.databinding.ReviewBinding;
import app.databinding.FrameContainerBinding;
import app.databinding.ImagePairBinding2;
import app.databinding.ImagePairDetailBinding;
import app.databinding.SingleRecyclerBinding;
import app.databinding.CoverInfoBinding;
import app.databinding.CoverLayoutBinding;
import app.databinding.PlainRecyclerItemBinding;
import app.databinding.BannerPagerBinding3;
import app.databinding.CardListBinding2;
import app.databinding.AutoRollingBannerBinding2;
import app.databinding.RecyclerListBinding6;
import app.databinding.AutoRollingBinding2;
import app.databinding.MultiViewBinding;
import app.databinding.TwoLabelBinding;
import app.databinding.CardGridBinding3;
import app.databinding.ProgressListBinding2;
import app.databinding.HtmlProgressListBinding;
import app.databinding.RecyclerListBinding8;
import app.databinding.EpubSettingsBinding2;
import app.databinding.CardListBinding4;
import app.databinding.BannerSectionBinding;
import app.databinding.MonthItemBinding;
import app.databinding.MyReadingBannerBindingImpl;

import lookup.LayoutIdLookup;

import ai.onnxruntime.a_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import kr.co.quasanex.youngkangapp.common.view.MoreTextView;
import kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index from 1 to 386, and the initial capacity matches
   * that count. An id that was never added reads back as 0, which every lookup below treats as
   * "not handled here".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(386);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The lookup yields 0 for any id this mapper does not own, so such views fall through to the
    // final return null rather than throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive indices are dispatched. Zero or below skips the tag check entirely and returns
    // null.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // The tag check runs before dispatch for every owned layout, so an untagged view fails here
      // even if its index would later find no matching case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per helper method.
      switch((localizedLayoutId - 1) / 50) {
        // With the grouping above, index 1 gives (1 - 1) / 50 = 0 and index 50 gives 49 / 50 = 0,
        // so both land here. Index 51 gives 50 / 50 = 1 and goes to the next helper.
        case 0: {
          return bindLayout(view, localizedLayoutId, tag);
        }
        case 1: {
          return createBinding(view, localizedLayoutId, tag);
        }
        case 2: {
          return createBinding2(view, localizedLayoutId, tag);
        }
        case 3: {
          return createBinding3(view, localizedLayoutId, tag);
        }
        case 4: {
          return createLayoutBinding(view, localizedLayoutId, tag);
        }
        case 5: {
          return createLayoutBinding2(view, localizedLayoutId, tag);
        }
        case 6: {
          return createBinding4(view, localizedLayoutId, tag);
        }
        // Group 7 covers indices 351 through 400. Only 351 to 386 have cases, so 387 to 400 hit
        // the inner default and the method returns null.
        case 7: {
          // Each case below first insists that the view tag equals the exact "layout/<name>_0"
          // string for its index. A mismatch throws IllegalArgumentException that includes the
          // received tag, so a view inflated from the wrong layout is rejected instead of being
          // cast wrongly.
          switch(localizedLayoutId) {
            case 351: {
              if (!"layout/view_lab_banner_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_lab_banner is invalid. Received: "));
              }
              Object viewIds = FourIconBinding.viewsWithIds;
              // The count argument is the number of views the layout holds, and the returned array
              // must be at least that long. Slot 0 is the root, and the other slots follow the
              // order set by viewsWithIds, so the casts below depend on those exact slot numbers.
              Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, FourIconBinding.viewsWithIds);
              ConstraintLayout constraintLayout = (ConstraintLayout) views[1];
              ImageView imageView = (ImageView) views[2];
              ImageView imageView2 = (ImageView) views[3];
              ImageView imageView3 = (ImageView) views[4];
              FourIconBinding binding = new FourIconBinding(null, view, constraintLayout, imageView, imageView2, imageView3);
              // Setting every bit of dirtyFlags marks all bindings as pending, so the invalidateAll() call at
              // the end of the case evaluates every expression once.
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              // V registers this binding on the root view. Cases that instead call setTag with the
              // fixed id do that registration by hand, and each case uses exactly one of the two
              // paths before invalidateAll().
              binding.V(view);
              // invalidateAll() runs last, after the binding is registered on its root and every tag is
              // cleared.
              binding.invalidateAll();
              return binding;
            }
            case 352: {
              if (!"layout/view_main_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main is invalid. Received: "));
              }
              // This layout has a single view, its root, and no id table, so slot 0 is the only
              // entry read.
              FrameLayout frameLayout = (FrameLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
              FrameContainerBinding binding = new FrameContainerBinding(null, view, frameLayout);
              binding.dirtyFlags = -1L;
              // The field holds the same root view, so clearing its tag here has the same effect
              // as clearing slot 0 in the other cases.
              binding.frameLayout.setTag(null);
              // 2131362453 is the resource id under which a binding is stored on its root view
              view.setTag(2131362453, binding);
              binding.invalidateAll();
              return binding;
            }
            case 353: {
              if (!"layout/view_main_banner_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_banner is invalid. Received: "));
              }
              Object viewIds = CardImageBinding3.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, CardImageBinding3.viewsWithIds);
              CardView cardView = (CardView) views[1];
              // Here the root in slot 0 is also a named field of the binding, so its tag is
              // cleared through that field below.
              ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
              ImageView imageView = (ImageView) views[2];
              CardImageBinding3 binding = new CardImageBinding3(null, view, cardView, constraintLayout, imageView);
              binding.dirtyFlags = -1L;
              binding.constraintLayout.setTag(null);
              view.setTag(2131362453, binding);
              binding.invalidateAll();
              return binding;
            }
            case 354: {
              if (!"layout/view_main_category_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_category is invalid. Received: "));
              }
              Object viewIds = PlainRecyclerItemBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, PlainRecyclerItemBinding.viewsWithIds);
              RecyclerView recyclerView = (RecyclerView) views[1];
              PlainRecyclerItemBinding binding = new PlainRecyclerItemBinding(null, view, recyclerView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 355: {
              if (!"layout/view_main_category_age_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_category_age is invalid. Received: "));
              }
              Object viewIds = SingleRecyclerBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, SingleRecyclerBinding.viewsWithIds);
              RecyclerView recyclerView = (RecyclerView) views[1];
              SingleRecyclerBinding binding = new SingleRecyclerBinding(null, view, recyclerView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 356: {
              if (!"layout/view_main_curation_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_curation is invalid. Received: "));
              }
              Object viewIds = CardListBinding2.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, CardListBinding2.viewsWithIds);
              ConstraintLayout constraintLayout = (ConstraintLayout) views[1];
              ImageView imageView = (ImageView) views[3];
              RecyclerView recyclerView = (RecyclerView) views[4];
              TextView textView = (TextView) views[2];
              CardListBinding2 binding = new CardListBinding2(null, view, constraintLayout, imageView, recyclerView, textView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 357: {
              if (!"layout/view_main_curation_list_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_curation_list is invalid. Received: "));
              }
              Object viewIds = RecyclerListBinding6.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, RecyclerListBinding6.viewsWithIds);
              RecyclerView recyclerView = (RecyclerView) views[1];
              RecyclerListBinding6 binding = new RecyclerListBinding6(null, view, recyclerView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 358: {
              if (!"layout/view_main_custom_tab_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_custom_tab is invalid. Received: "));
              }
              Object viewIds = TwoLabelBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, TwoLabelBinding.viewsWithIds);
              TextView textView = (TextView) views[2];
              TextView textView2 = (TextView) views[1];
              TwoLabelBinding binding = new TwoLabelBinding(null, view, textView, textView2);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 359: {
              if (!"layout/view_main_highlight_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_highlight is invalid. Received: "));
              }
              Object viewIds = CardGridBinding3.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, CardGridBinding3.viewsWithIds);
              CardView cardView = (CardView) views[3];
              CardView cardView2 = (CardView) views[1];
              CardView cardView3 = (CardView) views[6];
              TextView textView = (TextView) views[5];
              TextView textView2 = (TextView) views[2];
              TextView textView3 = (TextView) views[4];
              CardGridBinding3 binding = new CardGridBinding3(null, view, cardView2, cardView3, textView, textView2, textView3);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 360: {
              if (!"layout/view_main_hot_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_hot is invalid. Received: "));
              }
              // Some bindings take only the root view and do their own view lookup, so this case
              // does nothing beyond the tag check.
              return new ProgressListBinding2(view);
            }
            case 361: {
              if (!"layout/view_main_hot_kids_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_hot_kids is invalid. Received: "));
              }
              return new HtmlProgressListBinding(view);
            }
            case 362: {
              if (!"layout/view_main_keyword_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_keyword is invalid. Received: "));
              }
              Object viewIds = RecyclerListBinding8.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, RecyclerListBinding8.viewsWithIds);
              RecyclerView recyclerView = (RecyclerView) views[1];
              RecyclerListBinding8 binding = new RecyclerListBinding8(null, view, recyclerView);
              binding.dirtyFlags = -1L;
              ((FrameLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 363: {
              if (!"layout/view_main_kids_tab_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_kids_tab is invalid. Received: "));
              }
              Object viewIds = EpubSettingsBinding2.viewsWithIds;
              // Thirteen views are collected for this layout. The constructor call below takes
              // only the root, a count of 0 and null.
              Object[] views = ViewDataBinding.mapBindings(null, view, 13, null, EpubSettingsBinding2.viewsWithIds);
              CardView cardView = (CardView) views[1];
              ConstraintLayout constraintLayout = (ConstraintLayout) views[7];
              ConstraintLayout constraintLayout2 = (ConstraintLayout) views[10];
              ConstraintLayout constraintLayout3 = (ConstraintLayout) views[2];
              ConstraintLayout constraintLayout4 = (ConstraintLayout) views[3];
              ImageView imageView = (ImageView) views[11];
              ImageView imageView2 = (ImageView) views[4];
              ImageView imageView3 = (ImageView) views[6];
              ProgressBar progressBar = (ProgressBar) views[9];
              RecyclerView recyclerView = (RecyclerView) views[8];
              TextView textView = (TextView) views[12];
              CardView cardView2 = (CardView) views[5];
              EpubSettingsBinding2 binding = new EpubSettingsBinding2(view, 0, null);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 364: {
              if (!"layout/view_main_kids_theme_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_kids_theme is invalid. Received: "));
              }
              Object viewIds = CardListBinding4.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, CardListBinding4.viewsWithIds);
              CardView cardView = (CardView) views[4];
              ConstraintLayout constraintLayout = (ConstraintLayout) views[1];
              RecyclerView recyclerView = (RecyclerView) views[3];
              TextView textView = (TextView) views[2];
              CardListBinding4 binding = new CardListBinding4(null, view, cardView, recyclerView, textView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 365: {
              if (!"layout/view_main_kids_top_banner_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_kids_top_banner is invalid. Received: "));
              }
              Object viewIds = BannerSectionBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, BannerSectionBinding.viewsWithIds);
              ImageView imageView = (ImageView) views[6];
              LinearLayout linearLayout = (LinearLayout) views[3];
              TextView textView = (TextView) views[4];
              TextView textView2 = (TextView) views[5];
              AutoRollingView rollingView = (AutoRollingView) views[1];
              ViewPager2 pager = (ViewPager2) views[2];
              BannerSectionBinding binding = new BannerSectionBinding(null, view, imageView, textView, textView2, rollingView, pager);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 366: {
              if (!"layout/view_main_month_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_month is invalid. Received: "));
              }
              return new MonthItemBinding(view);
            }
            case 367: {
              if (!"layout/view_main_my_reading_banner_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_my_reading_banner is invalid. Received: "));
              }
              Object viewIds = MyReadingBannerBindingImpl.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, MyReadingBannerBindingImpl.viewsWithIds);
              MyReadingBannerView bannerView = (MyReadingBannerView) views[1];
              MyReadingBannerBindingImpl binding = new MyReadingBannerBindingImpl(null, view, bannerView);
              binding.dirtyFlags = -1L;
              ((FrameLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 368: {
              if (!"layout/view_main_personalize_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_personalize is invalid. Received: "));
              }
              Object viewIds = BookListLayoutBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, BookListLayoutBinding.viewsWithIds);
              // The root in slot 0 is passed to the constructor and exposed as constraintLayout,
              // which is why the tag is cleared through the field.
              ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
              ImageView imageView = (ImageView) views[2];
              RecyclerView recyclerView = (RecyclerView) views[1];
              View dividerView = (View) views[3];
              BookListLayoutBinding binding = new BookListLayoutBinding(null, view, constraintLayout, imageView, recyclerView, dividerView);
              binding.dirtyFlags = -1L;
              binding.constraintLayout.setTag(null);
              view.setTag(2131362453, binding);
              binding.invalidateAll();
              return binding;
            }
            case 369: {
              if (!"layout/view_main_personalize_header_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_personalize_header is invalid. Received: "));
              }
              Object viewIds = DetailPanelBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 9, null, DetailPanelBinding.viewsWithIds);
              ImageView imageView = (ImageView) views[1];
              LinearLayout linearLayout = (LinearLayout) views[2];
              TextView textView = (TextView) views[5];
              TextView textView2 = (TextView) views[4];
              TextView textView3 = (TextView) views[3];
              TextView textView4 = (TextView) views[8];
              TextView textView5 = (TextView) views[7];
              View dividerView = (View) views[6];
              DetailPanelBinding binding = new DetailPanelBinding(null, view, imageView, linearLayout, textView, textView2, textView3, textView4, textView5, dividerView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 370: {
              if (!"layout/view_main_recent_play_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_recent_play is invalid. Received: "));
              }
              Object viewIds = BannerBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, BannerBinding.viewsWithIds);
              CardView cardView = (CardView) views[1];
              ConstraintLayout constraintLayout = (ConstraintLayout) views[2];
              RecyclerView recyclerView = (RecyclerView) views[4];
              TextView textView = (TextView) views[3];
              // This constructor takes the root, 0 and null rather than the individual views that
              // were cast just above.
              BannerBinding binding = new BannerBinding(view, 0, null);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 371: {
              if (!"layout/view_main_tab_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_tab is invalid. Received: "));
              }
              Object viewIds = ProgressListBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 10, null, ProgressListBinding.viewsWithIds);
              CardView cardView = (CardView) views[1];
              ConstraintLayout constraintLayout = (ConstraintLayout) views[4];
              ConstraintLayout constraintLayout2 = (ConstraintLayout) views[7];
              ConstraintLayout constraintLayout3 = (ConstraintLayout) views[2];
              ImageView imageView = (ImageView) views[8];
              ProgressBar progressBar = (ProgressBar) views[6];
              RecyclerView recyclerView = (RecyclerView) views[5];
              TabLayout tabLayout = (TabLayout) views[3];
              TextView textView = (TextView) views[9];
              ProgressListBinding binding = new ProgressListBinding(null, view, constraintLayout2, progressBar, recyclerView, tabLayout, textView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 372: {
              if (!"layout/view_main_theme_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_theme is invalid. Received: "));
              }
              Object viewIds = TextOnlyBinding2.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, TextOnlyBinding2.viewsWithIds);
              ConstraintLayout constraintLayout = (ConstraintLayout) views[1];
              TextView textView = (TextView) views[2];
              TextOnlyBinding2 binding = new TextOnlyBinding2(null, view, textView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 373: {
              if (!"layout/view_main_today_kids_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_today_kids is invalid. Received: "));
              }
              return new CategoryListBinding(view);
            }
            case 374: {
              if (!"layout/view_main_top_100_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_top_100 is invalid. Received: "));
              }
              Object viewIds = ShelfBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, ShelfBinding.viewsWithIds);
              ConstraintLayout constraintLayout = (ConstraintLayout) views[1];
              ImageView imageView = (ImageView) views[2];
              ImageView imageView2 = (ImageView) views[3];
              RecyclerView recyclerView = (RecyclerView) views[4];
              ShelfBinding binding = new ShelfBinding(null, view, constraintLayout, imageView, recyclerView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 375: {
              if (!"layout/view_main_type_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_type is invalid. Received: "));
              }
              return new CurationItemBinding2(view);
            }
            case 376: {
              if (!"layout/view_main_web_novel_keyword_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_web_novel_keyword is invalid. Received: "));
              }
              Object viewIds = FlexCardBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 12, null, FlexCardBinding.viewsWithIds);
              CardView cardView = (CardView) views[10];
              ConstraintLayout constraintLayout = (ConstraintLayout) views[2];
              ConstraintLayout constraintLayout2 = (ConstraintLayout) views[8];
              ConstraintLayout constraintLayout3 = (ConstraintLayout) views[7];
              ConstraintLayout constraintLayout4 = (ConstraintLayout) views[1];
              FlexboxLayout flexboxLayout = (FlexboxLayout) views[9];
              ImageView imageView = (ImageView) views[5];
              ImageView imageView2 = (ImageView) views[3];
              ImageView imageView3 = (ImageView) views[6];
              ImageView imageView4 = (ImageView) views[4];
              TextView textView = (TextView) views[11];
              FlexCardBinding binding = new FlexCardBinding(null, view, cardView, constraintLayout, constraintLayout3, constraintLayout4, flexboxLayout, imageView, imageView2,
                  imageView3, imageView4, textView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 377: {
              if (!"layout/view_main_web_novel_week_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_main_web_novel_week is invalid. Received: "));
              }
              Object viewIds = TabbedListBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, TabbedListBinding.viewsWithIds);
              RecyclerView recyclerView = (RecyclerView) views[4];
              TabLayout tabLayout = (TabLayout) views[2];
              TextView textView = (TextView) views[1];
              View dividerView = (View) views[3];
              TabbedListBinding binding = new TabbedListBinding(null, view, recyclerView, tabLayout, textView, dividerView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 378: {
              if (!"layout/view_monthly_calendar_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_monthly_calendar is invalid. Received: "));
              }
              // As with the single-view frame case above, only the root is read, and it is exposed
              // as gridLayout.
              GridLayout gridLayout = (GridLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
              GridBinding binding = new GridBinding(null, view, gridLayout);
              binding.dirtyFlags = -1L;
              binding.gridLayout.setTag(null);
              view.setTag(2131362453, binding);
              binding.invalidateAll();
              return binding;
            }
            case 379: {
              if (!"layout/view_profile_sort_tab_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_profile_sort_tab is invalid. Received: "));
              }
              Object viewIds = ProfileSortBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, ProfileSortBinding.viewsWithIds);
              ConstraintLayout constraintLayout = (ConstraintLayout) views[3];
              LinearLayout linearLayout = (LinearLayout) views[5];
              TextView textView = (TextView) views[4];
              TextView textView2 = (TextView) views[1];
              TextView textView3 = (TextView) views[2];
              ProfileSortBinding binding = new ProfileSortBinding(null, view, constraintLayout, linearLayout, textView, textView2, textView3);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              // Besides the root, the two text views exposed as firstText and secondText also have
              // their tags cleared, because this layout tags them as well as the root.
              binding.firstText.setTag(null);
              binding.secondText.setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 380: {
              if (!"layout/view_review_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_review is invalid. Received: "));
              }
              Object includes = ReviewBinding.includedLayouts;
              // This is the only case that passes includedLayouts. Included layouts come back in
              // the array as their own bindings, in slots 3 and 2, rather than as plain views.
              Object[] views = ViewDataBinding.mapBindings(null, view, 26, ReviewBinding.includedLayouts, ReviewBinding.viewsWithIds);
              LinearLayout linearLayout = (LinearLayout) views[17];
              LinearLayout linearLayout2 = (LinearLayout) views[15];
              // Slot 0 is the root and slot 1 is another container. They are exposed as
              // outerLayout and innerLayout, and both tags are cleared below.
              ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
              ConstraintLayout constraintLayout2 = (ConstraintLayout) views[1];
              ConstraintLayout constraintLayout3 = (ConstraintLayout) views[9];
              ConstraintLayout constraintLayout4 = (ConstraintLayout) views[4];
              ImageView imageView = (ImageView) views[7];
              ImageView imageView2 = (ImageView) views[8];
              ImageView imageView3 = (ImageView) views[18];
              LinearLayout linearLayout3 = (LinearLayout) views[14];
              LinearLayout linearLayout4 = (LinearLayout) views[22];
              LinearLayout linearLayout5 = (LinearLayout) views[5];
              MoreTextView moreTextView = (MoreTextView) views[12];
              TextView textView = (TextView) views[23];
              TextView textView2 = (TextView) views[11];
              TextView textView3 = (TextView) views[10];
              TextView textView4 = (TextView) views[19];
              TextView textView5 = (TextView) views[16];
              LinkTextView linkTextView = (LinkTextView) views[6];
              TextView textView6 = (TextView) views[13];
              TextView textView7 = (TextView) views[25];
              View dividerView = (View) views[24];
              // The two included bindings sit in slots 3 and 2. Their slot order is not the order
              // in which they are passed to the constructor.
              ImagePairBinding2 imagePairInclude = (ImagePairBinding2) views[3];
              CoverInfoBinding coverInfoInclude = (CoverInfoBinding) views[2];
              View dividerView2 = (View) views[20];
              View dividerView3 = (View) views[21];
              ReviewBinding binding = new ReviewBinding(null, view, linearLayout, linearLayout2, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4,
                  imageView, imageView2, imageView3, linearLayout3, linearLayout4, linearLayout5, moreTextView, textView, textView2, textView3,
                  textView4, textView5, linkTextView, textView6, textView7, dividerView, imagePairInclude, coverInfoInclude, dividerView2, dividerView3);
              binding.dirtyFlags = -1L;
              binding.outerLayout.setTag(null);
              binding.innerLayout.setTag(null);
              ViewDataBinding imagePair = binding.imagePairBinding;
              // An included binding can be null, which the check allows for. When present, it is
              // linked back to this outer binding through mContainingBinding.
              if (imagePair != null) {
                imagePair.mContainingBinding = binding;
              }
              ViewDataBinding coverInfo = binding.coverInfoBinding;
              if (coverInfo != null) {
                coverInfo.mContainingBinding = binding;
              }
              // The outer binding is registered on the root only after both included bindings have
              // been linked to it, so it is complete by the time invalidateAll() runs.
              view.setTag(2131362453, binding);
              binding.invalidateAll();
              return binding;
            }
            case 381: {
              if (!"layout/view_review_header_default_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_review_header_default is invalid. Received: "));
              }
              Object viewIds = ImagePairDetailBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, ImagePairDetailBinding.viewsWithIds);
              ImageView imageView = (ImageView) views[1];
              ImageView imageView2 = (ImageView) views[3];
              TextView textView = (TextView) views[2];
              TextView textView2 = (TextView) views[4];
              ImagePairDetailBinding binding = new ImagePairDetailBinding(null, view, imageView, imageView2, textView, textView2);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 382: {
              if (!"layout/view_review_header_profile_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_review_header_profile is invalid. Received: "));
              }
              Object viewIds = CoverLayoutBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, CoverLayoutBinding.viewsWithIds);
              ContentsCoverWidthFixView coverView = (ContentsCoverWidthFixView) views[5];
              TextView textView = (TextView) views[3];
              TextView textView2 = (TextView) views[1];
              TextView textView3 = (TextView) views[4];
              TextView textView4 = (TextView) views[2];
              CoverLayoutBinding binding = new CoverLayoutBinding(null, view, coverView, textView, textView2, textView3, textView4);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 383: {
              if (!"layout/view_rolling_banner_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_rolling_banner is invalid. Received: "));
              }
              Object viewIds = BannerPagerBinding3.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, BannerPagerBinding3.viewsWithIds);
              ImageView imageView = (ImageView) views[6];
              LinearLayout linearLayout = (LinearLayout) views[3];
              // Slot 0 is the FrameLayout root, passed in and exposed as frameLayout, which is why
              // this case registers with setTag instead of calling V.
              FrameLayout frameLayout = (FrameLayout) views[0];
              TextView textView = (TextView) views[4];
              TextView textView2 = (TextView) views[5];
              AutoRollingView rollingView = (AutoRollingView) views[1];
              ViewPager2 pager = (ViewPager2) views[2];
              BannerPagerBinding3 binding = new BannerPagerBinding3(null, view, imageView, frameLayout, textView, textView2, rollingView, pager);
              binding.dirtyFlags = -1L;
              binding.frameLayout.setTag(null);
              view.setTag(2131362453, binding);
              binding.invalidateAll();
              return binding;
            }
            case 384: {
              if (!"layout/view_rolling_comment_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_rolling_comment is invalid. Received: "));
              }
              Object viewIds = AutoRollingBannerBinding2.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, AutoRollingBannerBinding2.viewsWithIds);
              TextView textView = (TextView) views[1];
              AutoRollingView rollingView = (AutoRollingView) views[2];
              ViewPager2 pager = (ViewPager2) views[3];
              AutoRollingBannerBinding2 binding = new AutoRollingBannerBinding2(null, view, textView, rollingView, pager);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            case 385: {
              if (!"layout/view_this_month_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_this_month is invalid. Received: "));
              }
              return new AutoRollingBinding2(view);
            }
            case 386: {
              if (!"layout/view_two_badge_lorsavio_0".equals(tag)) {
                throw new IllegalArgumentException(a_2.n(tag, "The tag for view_two_badge_lorsavio is invalid. Received: "));
              }
              Object viewIds = MultiViewBinding.viewsWithIds;
              Object[] views = ViewDataBinding.mapBindings(null, view, 9, null, MultiViewBinding.viewsWithIds);
              ConstraintLayout constraintLayout = (ConstraintLayout) views[1];
              ConstraintLayout constraintLayout2 = (ConstraintLayout) views[5];
              ImageView imageView = (ImageView) views[3];
              ImageView imageView2 = (ImageView) views[7];
              TextView textView = (TextView) views[2];
              TextView textView2 = (TextView) views[6];
              TextView textView3 = (TextView) views[8];
              TextView textView4 = (TextView) views[4];
              // As in other cases here, the constructor receives only the root, 0 and null. The
              // casts above do not feed into it.
              MultiViewBinding binding = new MultiViewBinding(view, 0, null);
              binding.dirtyFlags = -1L;
              ((LinearLayout) views[0]).setTag(null);
              binding.V(view);
              binding.invalidateAll();
              return binding;
            }
            default:
              break;
          }
          break;
        }
        default:
          break;
      }
    }
    // Reached for unowned ids, non-positive indices, and indices in group 7 that have no case.
    // Groups above 7 also end here.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag yields 0 rather than throwing. Zero is the same "unknown" value the index table
    // uses.
    if (tag == null) {
      return 0;
    }
    Integer id = (Integer) LayoutIdLookup.keys.get(tag);
    // A tag missing from the table also yields 0, so callers cannot tell an unknown tag from a
    // null one.
    if (id == null) {
      return 0;
    }
    // The boxed Integer is unboxed on return. It is non-null at this point because of the check
    // above.
    return id;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array skips the check and returns null. Otherwise only the first view's tag is
    // checked, and only when this mapper owns the layout id.
    if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
