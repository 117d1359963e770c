package kr.co.quasanex.youngkangapp;
import app.databinding.ButtonGroupBinding2;
import app.databinding.CardGridBinding;
import app.databinding.CardRatingBinding;
import app.databinding.CategoryCardBinding;
import app.databinding.CircleProgressBinding3;
import app.databinding.ContentDetailBinding3;
import app.databinding.CoverItemBinding2;
import app.databinding.CurationCardBinding;
import app.databinding.CurationTabBinding;
import app.databinding.DetailBindingImpl;
import app.databinding.DetailRatingBinding;
import app.databinding.DownloadBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.EpubSettingsBinding4;
import app.databinding.EpubViewerBinding;
import app.databinding.EpubViewerBinding3;
import app.databinding.FlexItem;
import app.databinding.FlexboxTagBinding;
import app.databinding.FrameContentBinding;
import app.databinding.HeaderTabsBinding;
import app.databinding.HeaderWebBinding;
import app.databinding.ImageOnlyBinding5;
import app.databinding.ListBinding;
import app.databinding.ListBindingImpl;
import app.databinding.ListContentBinding;
import app.databinding.ListGridBinding;
import databinding.ListHeaderPanel;
import app.databinding.ListSectionBinding3;
import app.databinding.LoginPageBinding;
import app.databinding.LottieZoomLayoutBinding;
import app.databinding.NicknameBinding;
import app.databinding.NotificationSettingsHandler;
import app.databinding.PagerLayoutBinding;
import app.databinding.PagerMainBinding;
import app.databinding.ProductDetailBinding2;
import app.databinding.ProfileNicknameBinding;
import app.databinding.ProgressCardBinding;
import app.databinding.ProgressCardBinding2;
import app.databinding.ProportionalBarBinding2;
import app.databinding.RecyclerListBinding;
import app.databinding.ScrollProfileBinding;
import app.databinding.SearchBinding3;
import app.databinding.SearchFieldBinding;
import app.databinding.SearchFragmentBinding;
import app.databinding.SearchHeaderBinding;
import app.databinding.SettingsBinding5;
import app.databinding.SignUpBinding;
import app.databinding.SignUpBinding2;
import app.databinding.TabPagerBinding3;
import databinding.TabPanel;
import app.databinding.TitleSubtitleBinding;
import app.databinding.UserInfoBinding;
import app.databinding.WebViewBinding5;
import app.databinding.WebViewBinding6;

import ai.onnxruntime.a_2;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.zoom.ZoomLayout;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.common.view.EllipsisTextView;
import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;
import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import kr.co.quasanex.youngkangapp.common.view.RollingTextSwitcher;
import kr.co.quasanex.youngkangapp.common.view.WelaaaCircleProgressBar;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.ProportionalBarView;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for the layouts 251 to 300 after checking the root view's tag.
  public static ViewDataBinding createBindingForLayouts251To300(View view, int layoutId, Object tag) {
    // Each case first compares the root view's tag with "layout/<name>_0", then builds the binding
    // for that layout. The layout name and its id have to stay paired, or every inflation of that
    // layout will fail the check.
    switch (layoutId) {
      case 251:
        // String.equals on the literal means a null tag fails the check and throws, instead of
        // raising a NullPointerException.
        if (!"layout/fragment_welmelix_migration_0".equals(tag)) {
          // The message names the layout and ends with "Received: ", so the rejected tag can be
          // read in the exception text.
          String message = a_2.n(tag, "The tag for fragment_welmelix_migration is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Simple layouts take the binding's single-argument constructor. Any view lookup for these
        // happens in that constructor, not in this method.
        return new CircleProgressBinding3(view);
      case 252:
        if (!"layout/fragment_payment_webview_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_payment_webview is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new HeaderWebBinding(view);
      case 253: {
        if (!"layout/fragment_pdf_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_pdf is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // This local is never read. The lookup on the next line passes the same static table
        // directly.
        Object viewIds = LottieZoomLayoutBinding.sViewsWithIds;
        // The count passed here must be one more than the highest index read below. Here it is 7,
        // and views[0] through views[6] are used. Raising an index without raising the count would
        // put it past the array's end.
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, LottieZoomLayoutBinding.sViewsWithIds);
        // Slot 0 always holds the root view, in every case in this method.
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        ImageView imageView2 = (ImageView) views[2];
        ImageView imageView3 = (ImageView) views[3];
        LinearLayout linearLayout = (LinearLayout) views[4];
        LottieAnimationView lottieView = (LottieAnimationView) views[5];
        TextView textView = (TextView) views[6];
        ZoomLayout zoomLayout = (ZoomLayout) views[1];
        // Argument order must match the binding constructor's parameter order exactly. Swapping
        // two views of the same type would compile but bind the wrong widgets.
        LottieZoomLayoutBinding binding = new LottieZoomLayoutBinding(null, view, rootLayout, imageView2, imageView3,
            linearLayout, lottieView, textView, zoomLayout);
        // -1L sets every bit, marking every binding expression dirty, so the first pass writes all
        // values rather than only the changed ones.
        binding.mDirtyFlags = -1L;
        // Clearing the view's tag keeps the binding's own bookkeeping tag from staying on the
        // widget after setup.
        binding.rootLayout.setTag(null);
        // The root is linked to the binding before invalidateAll. This lets the refresh that
        // invalidateAll schedules reach a fully wired binding.
        binding.setRootTag(view);
        // This schedules the first full refresh. It must come after the dirty flags and tags are
        // set, which is why it is always the last call before return.
        binding.invalidateAll();
        return binding;
      }
      case 254:
        if (!"layout/fragment_pdf_contents_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_pdf_contents is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ListSectionBinding3(view);
      case 255:
        if (!"layout/fragment_pdf_main_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_pdf_main is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new EpubViewerBinding3(view);
      case 256:
        if (!"layout/fragment_pdf_setting_look_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_pdf_setting_look is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new EpubSettingsBinding4(view);
      case 257:
        if (!"layout/fragment_pdf_setting_viewer_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_pdf_setting_viewer is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new SettingsBinding5(view);
      case 258: {
        if (!"layout/fragment_profile_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_profile is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = HeaderTabsBinding.sViewsWithIds;
        // The count is 15 because the highest slot read below is views[14].
        Object[] views = ViewDataBinding.mapBindings(null, view, 15, null, HeaderTabsBinding.sViewsWithIds);
        AppBarLayout appBarLayout = (AppBarLayout) views[7];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) views[2];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) views[6];
        ImageView imageView5 = (ImageView) views[5];
        ImageView imageView11 = (ImageView) views[11];
        ImageView imageView9 = (ImageView) views[9];
        LinearLayout linearLayout = (LinearLayout) views[12];
        TabLayout tabLayout = (TabLayout) views[13];
        TextView textView4 = (TextView) views[4];
        TextView textView10 = (TextView) views[10];
        TextView textView3 = (TextView) views[3];
        Toolbar toolbar = (Toolbar) views[8];
        HeaderView headerView = (HeaderView) views[1];
        ViewPager2 viewPager = (ViewPager2) views[14];
        // Some views read above, such as views[4], views[10] and views[12], are not passed to the
        // constructor. Only the views the binding class holds are forwarded.
        HeaderTabsBinding binding = new HeaderTabsBinding(null, view, appBarLayout, rootLayout, constraintLayout2,
            imageView5, imageView11, imageView9, tabLayout, textView10, textView3, toolbar, headerView, viewPager);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 259:
        if (!"layout/fragment_profile_change_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_profile_change is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new DetailBindingImpl(view);
      case 260:
        if (!"layout/fragment_profile_tab_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_profile_tab is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new RecyclerListBinding(view);
      case 261:
        if (!"layout/fragment_reading_status_monthly_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_reading_status_monthly is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ScrollProfileBinding(view);
      case 262:
        if (!"layout/fragment_review_rating_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_review_rating is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new DetailRatingBinding(view);
      case 263: {
        if (!"layout/fragment_search_contents_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_search_contents is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // This local is never read. The sIncludes table is passed directly on the next line.
        Object includes = SearchFragmentBinding.sIncludes;
        // This is the only case here with an includes table. Without it, the nested layouts in
        // slots 2 to 5 would not come back as bindings, and the casts to binding types below would
        // fail.
        Object[] views = ViewDataBinding.mapBindings(null, view, 11, SearchFragmentBinding.sIncludes,
            SearchFragmentBinding.sViewsWithIds);
        CardView cardView = (CardView) views[10];
        ConstraintLayout constraintLayout6 = (ConstraintLayout) views[6];
        // Slots 2 to 5 hold child bindings for included layouts, not plain views.
        ListHeaderPanel headerPanel = (ListHeaderPanel) views[2];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        TabPanel tabPanel = (TabPanel) views[3];
        SearchBinding3 searchPanel = (SearchBinding3) views[4];
        SearchFieldBinding searchField = (SearchFieldBinding) views[5];
        LinearLayout contentLayout = (LinearLayout) views[1];
        RecyclerView recyclerView8 = (RecyclerView) views[8];
        RecyclerView recyclerView9 = (RecyclerView) views[9];
        View dividerView = (View) views[7];
        SearchFragmentBinding binding = new SearchFragmentBinding(null, view, cardView, headerPanel, rootLayout,
            tabPanel, searchPanel, searchField, contentLayout, recyclerView8, recyclerView9, dividerView);
        binding.mDirtyFlags = -1L;
        // Each included binding is pointed back at this parent binding. The null checks cover an
        // include that produced no binding, so an optional include does not cause a
        // NullPointerException.
        ViewDataBinding headerBinding = binding.headerPanel;
        if (headerBinding != null) {
          headerBinding.mContainingBinding = binding;
        }
        // The root tag is cleared between the include links. The relative order of these steps
        // does not matter, but all of them must run before setRootTag and invalidateAll.
        binding.rootLayout.setTag(null);
        ViewDataBinding tabBinding = binding.tabPanel;
        if (tabBinding != null) {
          tabBinding.mContainingBinding = binding;
        }
        ViewDataBinding searchBinding = binding.searchPanel;
        if (searchBinding != null) {
          searchBinding.mContainingBinding = binding;
        }
        ViewDataBinding fieldBinding = binding.searchField;
        if (fieldBinding != null) {
          fieldBinding.mContainingBinding = binding;
        }
        // contentLayout is the only non-root view whose tag is cleared in this case.
        binding.contentLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 264:
        if (!"layout/fragment_search_main_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_search_main is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ListBinding(view);
      case 265:
        if (!"layout/fragment_settings_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_settings is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new NotificationSettingsHandler(view);
      case 266: {
        if (!"layout/fragment_share_by_image_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_share_by_image is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = EpubViewerBinding.sViewsWithIds;
        // This is the largest view table in this method: 43 slots, so indices 0 to 42 are valid.
        Object[] views = ViewDataBinding.mapBindings(null, view, 43, null, EpubViewerBinding.sViewsWithIds);
        Button button = (Button) views[2];
        ViewerCircleView circleView23 = (ViewerCircleView) views[23];
        ViewerCircleView circleView26 = (ViewerCircleView) views[26];
        ViewerCircleView circleView25 = (ViewerCircleView) views[25];
        ViewerCircleView circleView24 = (ViewerCircleView) views[24];
        ViewerCircleView circleView22 = (ViewerCircleView) views[22];
        ConstraintLayout constraintLayout17 = (ConstraintLayout) views[17];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) views[4];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) views[3];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        EpubValueControllerView valueController = (EpubValueControllerView) views[29];
        ImageView imageView35 = (ImageView) views[35];
        ImageView imageView36 = (ImageView) views[36];
        ImageView imageView34 = (ImageView) views[34];
        ImageView imageView32 = (ImageView) views[32];
        ImageView imageView31 = (ImageView) views[31];
        ImageView imageView7 = (ImageView) views[7];
        ImageView imageView1 = (ImageView) views[1];
        ImageView imageView19 = (ImageView) views[19];
        ImageView imageView8 = (ImageView) views[8];
        ImageView imageView5 = (ImageView) views[5];
        ImageView imageView11 = (ImageView) views[11];
        RecyclerView recyclerView20 = (RecyclerView) views[20];
        RecyclerView recyclerView12 = (RecyclerView) views[12];
        ScrollView scrollView = (ScrollView) views[13];
        SwitchCompat switchCompat40 = (SwitchCompat) views[40];
        SwitchCompat switchCompat42 = (SwitchCompat) views[42];
        SwitchCompat switchCompat38 = (SwitchCompat) views[38];
        TextView textView30 = (TextView) views[30];
        TextView textView21 = (TextView) views[21];
        TextView textView28 = (TextView) views[28];
        TextView textView27 = (TextView) views[27];
        TextView textView18 = (TextView) views[18];
        TextView textView41 = (TextView) views[41];
        TextView textView10 = (TextView) views[10];
        TextView textView9 = (TextView) views[9];
        TextView textView6 = (TextView) views[6];
        TextView textView14 = (TextView) views[14];
        TextView textView15 = (TextView) views[15];
        TextView textView16 = (TextView) views[16];
        TextView textView37 = (TextView) views[37];
        TextView textView39 = (TextView) views[39];
        View dividerView = (View) views[33];
        // Of the 43 slots, only part is forwarded. For example, views[3] and views[13] are cast
        // but not given to the binding.
        EpubViewerBinding binding = new EpubViewerBinding(null, view, button, circleView23, circleView26,
            circleView25, circleView24, circleView22, constraintLayout17, constraintLayout4, rootLayout,
            valueController, imageView35, imageView36, imageView34, imageView32, imageView31, imageView7, imageView1,
            imageView8, imageView5, imageView11, recyclerView20, recyclerView12, switchCompat40, switchCompat42,
            switchCompat38, textView28, textView27, textView10, textView9, textView6, textView15, textView16,
            dividerView);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 267:
        if (!"layout/fragment_sign_in_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_sign_in is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new LoginPageBinding(view);
      case 268:
        if (!"layout/fragment_sign_up_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_sign_up is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ButtonGroupBinding2(view);
      case 269:
        if (!"layout/fragment_sign_up_email_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_sign_up_email is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new SignUpBinding(view);
      case 270:
        if (!"layout/fragment_sign_up_social_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_sign_up_social is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new SignUpBinding2(view);
      case 271: {
        if (!"layout/fragment_start_memebership_join_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_start_memebership_join is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = PagerLayoutBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, PagerLayoutBinding.sViewsWithIds);
        View dividerView = (View) views[1];
        LinearLayout linearLayout = (LinearLayout) views[3];
        ViewPager2 viewPager = (ViewPager2) views[2];
        PagerLayoutBinding binding = new PagerLayoutBinding(null, view, dividerView, linearLayout, viewPager);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 272: {
        if (!"layout/fragment_this_month_pager_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_this_month_pager is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ProductDetailBinding2.sViewsWithIds;
        // The count is 14, covering views[0] to views[13].
        Object[] views = ViewDataBinding.mapBindings(null, view, 14, null, ProductDetailBinding2.sViewsWithIds);
        FrameLayout frameLayout = (FrameLayout) views[8];
        ImageView imageView10 = (ImageView) views[10];
        ImageView imageView12 = (ImageView) views[12];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) views[2];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) views[5];
        LinearLayout linearLayout = (LinearLayout) views[9];
        TextView textView3 = (TextView) views[3];
        TextView textView6 = (TextView) views[6];
        TextView textView1 = (TextView) views[1];
        TextView textView4 = (TextView) views[4];
        TextView textView7 = (TextView) views[7];
        TextView textView11 = (TextView) views[11];
        TextView textView13 = (TextView) views[13];
        ProductDetailBinding2 binding = new ProductDetailBinding2(null, view, imageView10, imageView12,
            constraintLayout2, constraintLayout5, textView3, textView6, textView1, textView4, textView7);
        binding.mDirtyFlags = -1L;
        // Seven views besides the root have their tags cleared here. Each field named must be a
        // view this binding holds, which it received through the constructor above.
        binding.firstSection.setTag(null);
        binding.secondSection.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.firstSectionTitle.setTag(null);
        binding.secondSectionTitle.setTag(null);
        binding.headerText.setTag(null);
        binding.firstSectionText.setTag(null);
        binding.secondSectionText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 273: {
        if (!"layout/fragment_today_kids_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_today_kids is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ListGridBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 17, null, ListGridBinding.sViewsWithIds);
        CardView cardView6 = (CardView) views[6];
        CardView cardView15 = (CardView) views[15];
        CardView cardView9 = (CardView) views[9];
        CardView cardView12 = (CardView) views[12];
        ConstraintLayout constraintLayout11 = (ConstraintLayout) views[11];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) views[1];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) views[5];
        Guideline guideline8 = (Guideline) views[8];
        Guideline guideline14 = (Guideline) views[14];
        ImageView imageView7 = (ImageView) views[7];
        ImageView imageView16 = (ImageView) views[16];
        ImageView imageView10 = (ImageView) views[10];
        ImageView imageView13 = (ImageView) views[13];
        LinearLayout linearLayout = (LinearLayout) views[4];
        TextView textView3 = (TextView) views[3];
        TextView textView2 = (TextView) views[2];
        // This binding is built from the view alone. The views cast above are looked up and then
        // not used by it.
        ListGridBinding binding = new ListGridBinding(view, 0, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 274: {
        if (!"layout/fragment_total_banner_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_total_banner is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ListContentBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, ListContentBinding.sViewsWithIds);
        RecyclerView recyclerView = (RecyclerView) views[2];
        HeaderView headerView = (HeaderView) views[1];
        // Only the RecyclerView is passed. The HeaderView in slot 1 is read but not kept by the
        // binding.
        ListContentBinding binding = new ListContentBinding(null, view, recyclerView);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 275:
        if (!"layout/fragment_tutorial_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_tutorial is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CurationTabBinding(view);
      case 276: {
        if (!"layout/fragment_tutorial_image_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_tutorial_image is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ImageOnlyBinding5.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, ImageOnlyBinding5.sViewsWithIds);
        ImageView imageView = (ImageView) views[1];
        ImageOnlyBinding5 binding = new ImageOnlyBinding5(null, view, imageView);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 277: {
        if (!"layout/fragment_verification_webview_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_verification_webview is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = WebViewBinding5.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, WebViewBinding5.sViewsWithIds);
        HeaderView headerView = (HeaderView) views[1];
        WebView webView = (WebView) views[2];
        // This binding takes only the WebView. The web view binding in the next case takes the
        // HeaderView as well, even though the two layouts have the same three slots.
        WebViewBinding5 binding = new WebViewBinding5(null, view, webView);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 278: {
        if (!"layout/fragment_webview_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_webview is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = WebViewBinding6.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, WebViewBinding6.sViewsWithIds);
        HeaderView headerView = (HeaderView) views[1];
        WebView webView = (WebView) views[2];
        WebViewBinding6 binding = new WebViewBinding6(null, view, headerView, webView);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 279: {
        if (!"layout/fragment_zzim_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for fragment_zzim is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = TabPagerBinding3.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, TabPagerBinding3.sViewsWithIds);
        TabLayout tabLayout = (TabLayout) views[2];
        HeaderView headerView = (HeaderView) views[1];
        ViewPager2 viewPager = (ViewPager2) views[3];
        TabPagerBinding3 binding = new TabPagerBinding3(null, view, tabLayout, headerView, viewPager);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 280: {
        if (!"layout/layout_bottom_controller_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_bottom_controller is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ProgressCardBinding2.sViewsWithIds;
        // The count is 31, so the highest index read, views[30], is the last valid slot.
        Object[] views = ViewDataBinding.mapBindings(null, view, 31, null, ProgressCardBinding2.sViewsWithIds);
        Button button = (Button) views[16];
        WelaaaCircleProgressBar progressBar = (WelaaaCircleProgressBar) views[1];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) views[3];
        ConstraintLayout constraintLayout8 = (ConstraintLayout) views[8];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        ImageView imageView19 = (ImageView) views[19];
        ImageView imageView20 = (ImageView) views[20];
        ImageView imageView23 = (ImageView) views[23];
        ImageView imageView26 = (ImageView) views[26];
        ImageView imageView29 = (ImageView) views[29];
        ImageView imageView12 = (ImageView) views[12];
        FrameLayout frameLayout14 = (FrameLayout) views[14];
        FrameLayout frameLayout13 = (FrameLayout) views[13];
        LinearLayout linearLayout9 = (LinearLayout) views[9];
        CardView cardView7 = (CardView) views[7];
        CardView cardView6 = (CardView) views[6];
        LinearLayout linearLayout2 = (LinearLayout) views[2];
        LinearLayout linearLayout22 = (LinearLayout) views[22];
        LinearLayout linearLayout25 = (LinearLayout) views[25];
        LinearLayout linearLayout28 = (LinearLayout) views[28];
        LinearLayout linearLayout21 = (LinearLayout) views[21];
        ImageView imageView10 = (ImageView) views[10];
        ImageView imageView11 = (ImageView) views[11];
        ImageView imageView4 = (ImageView) views[4];
        RollingTextSwitcher textSwitcher = (RollingTextSwitcher) views[5];
        TextView textView24 = (TextView) views[24];
        TextView textView27 = (TextView) views[27];
        TextView textView30 = (TextView) views[30];
        TextView textView18 = (TextView) views[18];
        ConstraintLayout constraintLayout17 = (ConstraintLayout) views[17];
        View dividerView = (View) views[15];
        ProgressCardBinding2 binding = new ProgressCardBinding2(null, view, button, progressBar, constraintLayout3,
            rootLayout, imageView23, imageView26, imageView29, imageView12, frameLayout14, frameLayout13,
            linearLayout9, cardView7, cardView6, linearLayout2, linearLayout22, linearLayout25, linearLayout28,
            linearLayout21, imageView10, imageView11, imageView4, textSwitcher, textView24, textView27, textView30,
            textView18, constraintLayout17, dividerView);
        binding.mDirtyFlags = -1L;
        // The progress bar and the root are the views whose tags are cleared here, in addition to
        // the root link set next.
        binding.progressBar.setTag(null);
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 281: {
        if (!"layout/layout_category_header_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_category_header is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = CategoryCardBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 14, null, CategoryCardBinding.sViewsWithIds);
        CardView cardView = (CardView) views[3];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) views[4];
        LinearLayout linearLayout6 = (LinearLayout) views[6];
        LinearLayout linearLayout9 = (LinearLayout) views[9];
        ImageView imageView2 = (ImageView) views[2];
        ImageView imageView11 = (ImageView) views[11];
        ImageView imageView13 = (ImageView) views[13];
        LinearLayout linearLayout12 = (LinearLayout) views[12];
        TextView textView1 = (TextView) views[1];
        EllipsisTextView ellipsisTextView = (EllipsisTextView) views[5];
        TextView textView8 = (TextView) views[8];
        TextView textView7 = (TextView) views[7];
        TextView textView10 = (TextView) views[10];
        CategoryCardBinding binding = new CategoryCardBinding(null, view, cardView, rootLayout, constraintLayout4,
            linearLayout6, linearLayout9, imageView2, imageView11, imageView13, textView1, ellipsisTextView,
            textView8, textView7, textView10);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        // titleText is cleared along with the root. It is the view in slot 1 of this layout.
        binding.titleText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 282: {
        if (!"layout/layout_category_hot_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_category_hot is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FlexboxTagBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, FlexboxTagBinding.sViewsWithIds);
        FlexboxLayout flexboxLayout = (FlexboxLayout) views[2];
        TextView textView = (TextView) views[1];
        FlexboxTagBinding binding = new FlexboxTagBinding(null, view, flexboxLayout, textView);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 283: {
        if (!"layout/layout_category_main_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_category_main is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ListBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, ListBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) views[2];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        RecyclerView recyclerView3 = (RecyclerView) views[3];
        RecyclerView recyclerView5 = (RecyclerView) views[5];
        RecyclerView recyclerView4 = (RecyclerView) views[4];
        TextView textView = (TextView) views[1];
        View dividerView = (View) views[6];
        ListBindingImpl binding = new ListBindingImpl(null, view, rootLayout, recyclerView3, recyclerView5,
            recyclerView4, textView, dividerView);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 284: {
        if (!"layout/layout_category_status_content_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_category_status_content is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = CoverItemBinding2.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, CoverItemBinding2.sViewsWithIds);
        ContentsCoverWidthFixView coverView = (ContentsCoverWidthFixView) views[1];
        TextView textView2 = (TextView) views[2];
        TextView textView3 = (TextView) views[3];
        CoverItemBinding2 binding = new CoverItemBinding2(null, view, coverView, textView2, textView3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 285: {
        if (!"layout/layout_category_top_100_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_category_top_100 is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FrameContentBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, FrameContentBinding.sViewsWithIds);
        FrameLayout frameLayout = (FrameLayout) views[1];
        FrameContentBinding binding = new FrameContentBinding(null, view, frameLayout);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 286: {
        if (!"layout/layout_contents_cover_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_contents_cover is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = CardRatingBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, CardRatingBinding.sViewsWithIds);
        CardView cardView = (CardView) views[1];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) views[4];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        ImageView imageView5 = (ImageView) views[5];
        ImageView imageView3 = (ImageView) views[3];
        ImageView imageView2 = (ImageView) views[2];
        View dividerView = (View) views[6];
        CardRatingBinding binding = new CardRatingBinding(null, view, cardView, constraintLayout4, rootLayout,
            imageView3, imageView2, dividerView);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 287: {
        if (!"layout/layout_curation_header_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_curation_header is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = CurationCardBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 8, null, CurationCardBinding.sViewsWithIds);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[4];
        ImageView imageView = (ImageView) views[1];
        LinearLayout linearLayout3 = (LinearLayout) views[3];
        LinearLayout linearLayout5 = (LinearLayout) views[5];
        TextView textView7 = (TextView) views[7];
        LinkTextView linkTextView = (LinkTextView) views[6];
        TextView textView2 = (TextView) views[2];
        CurationCardBinding binding = new CurationCardBinding(null, view, constraintLayout, imageView, linearLayout3,
            linearLayout5, textView7, linkTextView, textView2);
        binding.mDirtyFlags = -1L;
        // The header image and title tags are cleared. The root is reached through the table
        // because this binding keeps no root field.
        binding.headerImage.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        binding.titleText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 288: {
        if (!"layout/layout_custom_tooltip_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_custom_tooltip is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = CardGridBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 15, null, CardGridBinding.sViewsWithIds);
        CardView cardView = (CardView) views[7];
        ConstraintLayout constraintLayout11 = (ConstraintLayout) views[11];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) views[1];
        ImageView imageView13 = (ImageView) views[13];
        ImageView imageView12 = (ImageView) views[12];
        ImageView imageView14 = (ImageView) views[14];
        ImageView imageView6 = (ImageView) views[6];
        ImageView imageView10 = (ImageView) views[10];
        ImageView imageView3 = (ImageView) views[3];
        ImageView imageView2 = (ImageView) views[2];
        ImageView imageView4 = (ImageView) views[4];
        ImageView imageView9 = (ImageView) views[9];
        LinearLayout linearLayout = (LinearLayout) views[5];
        TextView textView = (TextView) views[8];
        CardGridBinding binding = new CardGridBinding(null, view, cardView, imageView13, imageView12, imageView14,
            imageView6, imageView10, imageView3, imageView2, imageView4, imageView9, textView);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 289: {
        if (!"layout/layout_detail_category_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_detail_category is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = FlexItem.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, FlexItem.sViewsWithIds);
        FlexboxLayout flexboxLayout = (FlexboxLayout) views[1];
        FlexItem binding = new FlexItem(null, view, flexboxLayout);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 290: {
        if (!"layout/layout_detail_contents_image_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_detail_contents_image is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = PagerMainBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, PagerMainBinding.sViewsWithIds);
        ImageView imageView1 = (ImageView) views[1];
        ImageView imageView2 = (ImageView) views[2];
        View dividerView = (View) views[3];
        ViewPager2 viewPager = (ViewPager2) views[4];
        PagerMainBinding binding = new PagerMainBinding(null, view, imageView1, imageView2, dividerView, viewPager);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 291:
        if (!"layout/layout_detail_info_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_detail_info is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ContentDetailBinding3(view);
      case 292: {
        if (!"layout/layout_detail_reading_banner_type_a_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_detail_reading_banner_type_a is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = NicknameBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, NicknameBinding.sViewsWithIds);
        TextView textView4 = (TextView) views[4];
        TextView textView1 = (TextView) views[1];
        TextView textView3 = (TextView) views[3];
        TextView textView2 = (TextView) views[2];
        // Only slots 1 and 3 are forwarded. titleText, cleared below, has to be one of these two.
        NicknameBinding binding = new NicknameBinding(null, view, textView1, textView3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.titleText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 293: {
        if (!"layout/layout_detail_reading_banner_type_b_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_detail_reading_banner_type_b is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = UserInfoBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, UserInfoBinding.sViewsWithIds);
        TextView textView5 = (TextView) views[5];
        TextView textView3 = (TextView) views[3];
        TextView textView4 = (TextView) views[4];
        TextView textView1 = (TextView) views[1];
        TextView textView2 = (TextView) views[2];
        UserInfoBinding binding = new UserInfoBinding(null, view, textView3, textView4, textView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.titleText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 294: {
        if (!"layout/layout_detail_reading_banner_type_c_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_detail_reading_banner_type_c is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = EmptyStateBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, EmptyStateBinding.sViewsWithIds);
        TextView textView = (TextView) views[1];
        // Like the kids layout case, this binding is built from the view alone. The TextView in
        // slot 1 is looked up but not passed.
        EmptyStateBinding binding = new EmptyStateBinding(view, 0, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 295: {
        if (!"layout/layout_detail_reading_banner_type_finished_0".equals(tag)) {
          // The message is split over two lines only because of its length. The text is the same
          // pattern as the other cases.
          String message = a_2.n(tag,
              "The tag for layout_detail_reading_banner_type_finished is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ProfileNicknameBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, ProfileNicknameBinding.sViewsWithIds);
        TextView textView1 = (TextView) views[1];
        TextView textView2 = (TextView) views[2];
        ProfileNicknameBinding binding = new ProfileNicknameBinding(null, view, textView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.titleText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 296: {
        if (!"layout/layout_edit_mode_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_edit_mode is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = DownloadBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, DownloadBinding.sViewsWithIds);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[3];
        ImageView imageView = (ImageView) views[5];
        TextView textView2 = (TextView) views[2];
        TextView textView4 = (TextView) views[4];
        TextView textView1 = (TextView) views[1];
        DownloadBinding binding = new DownloadBinding(null, view, constraintLayout, textView2, textView4, textView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // The subtitle and title tags are cleared. Both views come from the constructor arguments
        // above.
        binding.subtitleText.setTag(null);
        binding.titleText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 297: {
        if (!"layout/layout_filter_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_filter is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = SearchHeaderBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 13, null, SearchHeaderBinding.sViewsWithIds);
        ConstraintLayout constraintLayout5 = (ConstraintLayout) views[5];
        ConstraintLayout constraintLayout8 = (ConstraintLayout) views[8];
        ImageView imageView = (ImageView) views[11];
        LinearLayout linearLayout1 = (LinearLayout) views[1];
        LinearLayout linearLayout3 = (LinearLayout) views[3];
        TextView textView10 = (TextView) views[10];
        TextView textView6 = (TextView) views[6];
        TextView textView9 = (TextView) views[9];
        TextView textView2 = (TextView) views[2];
        TextView textView12 = (TextView) views[12];
        TextView textView7 = (TextView) views[7];
        TextView textView4 = (TextView) views[4];
        SearchHeaderBinding binding = new SearchHeaderBinding(null, view, constraintLayout5, linearLayout1,
            linearLayout3, textView10, textView6, textView2, textView7, textView4);
        binding.mDirtyFlags = -1L;
        // Seven views besides the root are cleared here, the most in this method after the monthly
        // pager layout. Each name must match a view passed to the constructor.
        binding.filterLayout.setTag(null);
        binding.firstOption.setTag(null);
        binding.secondOption.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        binding.filterText.setTag(null);
        binding.firstOptionText.setTag(null);
        binding.filterDetailText.setTag(null);
        binding.secondOptionText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 298: {
        if (!"layout/layout_library_category_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_library_category is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ProportionalBarBinding2.sViewsWithIds;
        // The count is 11, covering views[0] to views[10].
        Object[] views = ViewDataBinding.mapBindings(null, view, 11, null, ProportionalBarBinding2.sViewsWithIds);
        Button button = (Button) views[10];
        CardView cardView5 = (CardView) views[5];
        CardView cardView1 = (CardView) views[1];
        CardView cardView8 = (CardView) views[8];
        ProportionalBarView barView = (ProportionalBarView) views[6];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) views[4];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) views[2];
        RecyclerView recyclerView = (RecyclerView) views[7];
        TextView textView3 = (TextView) views[3];
        TextView textView9 = (TextView) views[9];
        ProportionalBarBinding2 binding = new ProportionalBarBinding2(null, view, cardView1, cardView8, barView,
            constraintLayout4, recyclerView);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 299: {
        if (!"layout/layout_library_challenge_banner_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_library_challenge_banner is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewIds = ProgressCardBinding.sViewsWithIds;
        // The count is 9, covering views[0] to views[8].
        Object[] views = ViewDataBinding.mapBindings(null, view, 9, null, ProgressCardBinding.sViewsWithIds);
        CardView cardView = (CardView) views[1];
        ImageView imageView2 = (ImageView) views[2];
        ImageView imageView8 = (ImageView) views[8];
        ImageView imageView6 = (ImageView) views[6];
        HorizontalProgressBar progressBar = (HorizontalProgressBar) views[4];
        TextView textView7 = (TextView) views[7];
        TextView textView3 = (TextView) views[3];
        TextView textView5 = (TextView) views[5];
        ProgressCardBinding binding = new ProgressCardBinding(null, view, cardView, imageView8, progressBar,
            textView7, textView3, textView5);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 300:
        if (!"layout/layout_library_content_section_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_library_content_section is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new TitleSubtitleBinding(view);
      // Ids outside 251 to 300 return null here. Callers must treat null as "not this range", not
      // as a failed tag check.
      default:
        return null;
    }
  }
}
