package kr.co.quasanex.youngkangapp;
import app.databinding.MainTabsBinding;
import app.databinding.ContentDetailBinding;
import app.databinding.ViewPagerScreenBinding;
import app.databinding.StatusItemBinding;
import app.databinding.ImageOnlyBinding2;
import app.databinding.ChallengeMainBinding;
import app.databinding.ProgressBarBinding2;
import app.databinding.RecyclerBinding2;
import app.databinding.TextLabelBinding;
import app.databinding.ButtonGroupBinding;
import app.databinding.FrameTextBinding;
import app.databinding.SimpleBinding;
import app.databinding.ThumbnailBinding;
import app.databinding.ListBinding3;
import app.databinding.LinearBinding3;
import app.databinding.DetailContentBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.LinearGridBinding;
import app.databinding.TextRowBinding;
import app.databinding.ContentItemBinding2;
import app.databinding.ProfileCardBinding2;
import app.databinding.ProfileSettingsBinding;
import app.databinding.SimpleLabelBinding;
import app.databinding.RecyclerHeaderBinding;
import app.databinding.ScrollListBinding;
import app.databinding.ShadowButtonBinding;
import app.databinding.KeyboardInputBinding;
import app.databinding.LinkCardBinding;
import app.databinding.FormLayoutBinding;
import app.databinding.ButtonPairBinding;
import app.databinding.ToolbarLayoutBinding;
import app.databinding.ButtonTitleBinding;
import app.databinding.SettingsGridBinding;
import app.databinding.SingleTextBinding4;
import app.databinding.LottieNestedBinding;
import app.databinding.PressableButtonBinding;
import app.databinding.AppBarListBinding;
import app.databinding.ScaleImageBinding;
import app.databinding.RecyclerPagerBinding;
import app.databinding.DialogKakaoSignInBinding;
import app.databinding.EpubMainBinding;
import app.databinding.ButtonPanelBinding2;
import app.databinding.PageIndicatorBinding;
import app.databinding.ContainerBinding;
import databinding.ReviewItem;
import app.databinding.EpubStyleBinding;
import app.databinding.ButtonBarBinding3;
import databinding.BadgeItem;
import app.databinding.ButtonPairBinding2;
import app.databinding.PressableButtonBinding2;
import databinding.ReviewListItem;
import app.databinding.PressableButtonsBinding2;
import app.databinding.WebViewBindingImpl;

import ai.onnxruntime.a_2;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import kr.co.quasanex.youngkangapp.common.view.KeyBoardEditTextView;
import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import kr.co.quasanex.youngkangapp.common.view.shadow.WelaaaShadowView;
import kr.co.quasanex.youngkangapp.epub.ui.NestedScrollableHost;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubChipView;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeMyReview;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeReview;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeThisMonthBadge;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeTodayPlayTime;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for the internal layout ids 151 to 200 after checking the view's tag.
  public static ViewDataBinding createBinding(View view, int localizedLayoutId, Object tag) {
    // Each case pairs one id with one layout name. Renumbering a layout or renaming its file means
    // changing both the case label and the tag string here, or every inflation of that layout will
    // throw.
    switch(localizedLayoutId) {
      case 151: {
        // The String literal is the receiver of equals, so a null tag fails the check and reaches
        // the throw rather than raising a NullPointerException.
        if ("layout/cell_top_100_0".equals(tag)) {
          return new ContentDetailBinding(view);
        }
        // The received tag is put into the message so a mismatched or stale layout can be traced
        // from the exception alone.
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_top_100 is invalid. Received: "));
      }
      case 152: {
        if ("layout/cell_tts_box_0".equals(tag)) {
          // The array is read by fixed index, and each index is cast to the view class that layout
          // holds at that slot. Reordering or retyping views in the layout means updating these
          // casts, or a ClassCastException follows.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, null);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ImageView imageView2 = (ImageView) bindings[2];
          ImageView imageView1 = (ImageView) bindings[1];
          StatusItemBinding binding = new StatusItemBinding(null, view, constraintLayout0, imageView2, imageView1);
          // Setting every bit of the dirty flags marks all binding expressions as changed, so the
          // first pass evaluates each one instead of skipping any.
          binding.mDirtyFlags = -1L;
          // The tags used to find these views are cleared once the views are held by the binding.
          // A leftover layout tag on a child view would no longer match any case here.
          binding.rootLayout.setTag(null);
          binding.firstImageView.setTag(null);
          binding.secondImageView.setTag(null);
          // The root view must be tied to this binding before invalidateAll runs. Otherwise a
          // later lookup from the view cannot find its binding.
          binding.setRootTag(view);
          // This is called last, after all fields and tags are in place, so the pending rebind
          // sees a complete binding.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_tts_box is invalid. Received: "));
      }
      case 153: {
        if ("layout/cell_tts_box_header_0".equals(tag)) {
          return new ImageOnlyBinding2(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_tts_box_header is invalid. Received: "));
      }
      case 154: {
        if ("layout/cell_vertical_progress_bar_0".equals(tag)) {
          return new ProgressBarBinding2(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_vertical_progress_bar is invalid. Received: "));
      }
      case 155: {
        if ("layout/cell_vertical_wheel_picker_0".equals(tag)) {
          TextView textView0 = (TextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
          TextLabelBinding binding = new TextLabelBinding(null, view, textView0);
          binding.mDirtyFlags = -1L;
          binding.textView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_vertical_wheel_picker is invalid. Received: "));
      }
      case 156: {
        if ("layout/cell_viewer_contents_empty_0".equals(tag)) {
          return new FrameTextBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_viewer_contents_empty is invalid. Received: "));
      }
      case 157: {
        if ("layout/cell_viewer_contents_header_0".equals(tag)) {
          Object viewsWithIds = ThumbnailBinding.sViewsWithIds;
          // The views-with-ids table belongs to the binding class of this layout. Passing another
          // class's table would map the wrong views to these indices.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, ThumbnailBinding.sViewsWithIds);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          AppCompatImageView appCompatImageView4 = (AppCompatImageView) bindings[4];
          ImageView imageView2 = (ImageView) bindings[2];
          TextView textView3 = (TextView) bindings[3];
          TextView textView1 = (TextView) bindings[1];
          ThumbnailBinding binding = new ThumbnailBinding(null, view, constraintLayout0, imageView2, textView1);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.textView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_viewer_contents_header is invalid. Received: "));
      }
      case 158: {
        if ("layout/cell_viewer_contents_one_depth_0".equals(tag)) {
          LinearLayout linearLayout0 = (LinearLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
          LinearBinding3 binding = new LinearBinding3(null, view, linearLayout0);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_viewer_contents_one_depth is invalid. Received: "));
      }
      case 159: {
        if ("layout/cell_viewer_contents_two_depth_0".equals(tag)) {
          return new SingleTextBinding2(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_viewer_contents_two_depth is invalid. Received: "));
      }
      case 160: {
        if ("layout/cell_web_novel_day_0".equals(tag)) {
          return new TextRowBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_web_novel_day is invalid. Received: "));
      }
      case 161: {
        if ("layout/cell_web_novel_keyword_0".equals(tag)) {
          Object viewsWithIds = ProfileCardBinding2.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, ProfileCardBinding2.sViewsWithIds);
          CardView cardView0 = (CardView) bindings[0];
          ImageView imageView1 = (ImageView) bindings[1];
          TextView textView2 = (TextView) bindings[2];
          ProfileCardBinding2 binding = new ProfileCardBinding2(view, imageView1, textView2, cardView0, null);
          binding.mDirtyFlags = -1L;
          binding.cardView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_web_novel_keyword is invalid. Received: "));
      }
      case 162: {
        if ("layout/cell_zzim_promo_banner_0".equals(tag)) {
          return new SimpleLabelBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for cell_zzim_promo_banner is invalid. Received: "));
      }
      case 163: {
        if ("layout/dialog_bottom_info_type_0".equals(tag)) {
          return new ScrollListBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_bottom_info_type is invalid. Received: "));
      }
      case 164: {
        if ("layout/dialog_close_non_membership_0".equals(tag)) {
          return new ShadowButtonBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_close_non_membership is invalid. Received: "));
      }
      case 165: {
        if ("layout/dialog_description_0".equals(tag)) {
          return new LinkCardBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_description is invalid. Received: "));
      }
      case 166: {
        if ("layout/dialog_download_expired_0".equals(tag)) {
          Object viewsWithIds = ButtonPairBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, ButtonPairBinding.sViewsWithIds);
          Button button1 = (Button) bindings[1];
          Button button2 = (Button) bindings[2];
          FrameLayout frameLayout0 = (FrameLayout) bindings[0];
          EditText editText4 = (EditText) bindings[4];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          ButtonPairBinding binding = new ButtonPairBinding(null, view, button1, button2, frameLayout0);
          binding.mDirtyFlags = -1L;
          binding.firstButton.setTag(null);
          binding.secondButton.setTag(null);
          ((FrameLayout) binding.rootLayout).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_download_expired is invalid. Received: "));
      }
      case 167: {
        if ("layout/dialog_epub_viewer_timer_0".equals(tag)) {
          return new ButtonTitleBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_epub_viewer_timer is invalid. Received: "));
      }
      case 168: {
        if ("layout/dialog_free_remain_0".equals(tag)) {
          Object viewsWithIds = SingleTextBinding4.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, SingleTextBinding4.sViewsWithIds);
          TextView textView1 = (TextView) bindings[1];
          SingleTextBinding4 binding = new SingleTextBinding4(null, view, textView1);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_free_remain is invalid. Received: "));
      }
      case 169: {
        if ("layout/dialog_go_in_web_url_0".equals(tag)) {
          Object viewsWithIds = PressableButtonBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, PressableButtonBinding.sViewsWithIds);
          Button button1 = (Button) bindings[1];
          Button button2 = (Button) bindings[2];
          FrameLayout frameLayout0 = (FrameLayout) bindings[0];
          EditText editText4 = (EditText) bindings[4];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          PressableButtonBinding binding = new PressableButtonBinding(null, view, button1, button2, frameLayout0);
          binding.mDirtyFlags = -1L;
          binding.firstButton.setTag(null);
          binding.secondButton.setTag(null);
          ((FrameLayout) binding.rootLayout).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_go_in_web_url is invalid. Received: "));
      }
      case 170: {
        if ("layout/dialog_image_view_0".equals(tag)) {
          Object viewsWithIds = ScaleImageBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, ScaleImageBinding.sViewsWithIds);
          FrameLayout frameLayout0 = (FrameLayout) bindings[0];
          ImageView imageView2 = (ImageView) bindings[2];
          SubsamplingScaleImageView scaleImageView1 = (SubsamplingScaleImageView) bindings[1];
          ScaleImageBinding binding = new ScaleImageBinding(null, view, frameLayout0, imageView2, scaleImageView1);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_image_view is invalid. Received: "));
      }
      case 171: {
        if ("layout/dialog_kakao_sign_in_0".equals(tag)) {
          return new DialogKakaoSignInBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_kakao_sign_in is invalid. Received: "));
      }
      case 172: {
        if ("layout/dialog_main_0".equals(tag)) {
          Object viewsWithIds = ButtonPanelBinding2.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, ButtonPanelBinding2.sViewsWithIds);
          Button button4 = (Button) bindings[4];
          WelaaaShadowView shadowView1 = (WelaaaShadowView) bindings[1];
          Button button3 = (Button) bindings[3];
          FrameLayout frameLayout0 = (FrameLayout) bindings[0];
          ImageView imageView2 = (ImageView) bindings[2];
          ButtonPanelBinding2 binding = new ButtonPanelBinding2(view, button3, frameLayout0, imageView2, null);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_main is invalid. Received: "));
      }
      case 173: {
        if ("layout/dialog_no_network_0".equals(tag)) {
          return new PageIndicatorBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_no_network is invalid. Received: "));
      }
      case 174: {
        if ("layout/dialog_one_button_0".equals(tag)) {
          Object viewsWithIds = ContainerBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ContainerBinding.sViewsWithIds);
          Button button3 = (Button) bindings[3];
          FrameLayout frameLayout0 = (FrameLayout) bindings[0];
          FrameLayout frameLayout2 = (FrameLayout) bindings[2];
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          ContainerBinding binding = new ContainerBinding(null, view, frameLayout0);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) binding.rootLayout).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_one_button is invalid. Received: "));
      }
      case 175: {
        if ("layout/dialog_share_by_image_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, null);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          TextView textView1 = (TextView) bindings[1];
          TextView textView3 = (TextView) bindings[3];
          View childView2 = (View) bindings[2];
          EpubStyleBinding binding = new EpubStyleBinding(null, view, constraintLayout0, textView1, textView3, childView2);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.firstTextView.setTag(null);
          binding.secondTextView.setTag(null);
          binding.plainView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_share_by_image is invalid. Received: "));
      }
      case 176: {
        if ("layout/dialog_three_button_0".equals(tag)) {
          return new ButtonBarBinding3(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_three_button is invalid. Received: "));
      }
      case 177: {
        if ("layout/dialog_two_button_0".equals(tag)) {
          Object viewsWithIds = ButtonPairBinding2.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, ButtonPairBinding2.sViewsWithIds);
          Button button1 = (Button) bindings[1];
          Button button2 = (Button) bindings[2];
          FrameLayout frameLayout0 = (FrameLayout) bindings[0];
          FrameLayout frameLayout4 = (FrameLayout) bindings[4];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          ButtonPairBinding2 binding = new ButtonPairBinding2(null, view, button1, button2, frameLayout0);
          binding.mDirtyFlags = -1L;
          binding.firstButton.setTag(null);
          binding.secondButton.setTag(null);
          ((FrameLayout) binding.rootLayout).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_two_button is invalid. Received: "));
      }
      case 178: {
        if ("layout/dialog_two_button_custom_server_0".equals(tag)) {
          Object viewsWithIds = PressableButtonBinding2.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, PressableButtonBinding2.sViewsWithIds);
          Button button1 = (Button) bindings[1];
          Button button2 = (Button) bindings[2];
          FrameLayout frameLayout0 = (FrameLayout) bindings[0];
          EditText editText4 = (EditText) bindings[4];
          EditText editText5 = (EditText) bindings[5];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          PressableButtonBinding2 binding = new PressableButtonBinding2(null, view, button1, button2, frameLayout0);
          binding.mDirtyFlags = -1L;
          binding.firstButton.setTag(null);
          binding.secondButton.setTag(null);
          ((FrameLayout) binding.rootLayout).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_two_button_custom_server is invalid. Received: "));
      }
      case 179: {
        if ("layout/dialog_vertical_two_button_0".equals(tag)) {
          Object viewsWithIds = PressableButtonsBinding2.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, PressableButtonsBinding2.sViewsWithIds);
          Button button1 = (Button) bindings[1];
          Button button2 = (Button) bindings[2];
          FrameLayout frameLayout4 = (FrameLayout) bindings[4];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          PressableButtonsBinding2 binding = new PressableButtonsBinding2(null, view, button1, button2);
          binding.mDirtyFlags = -1L;
          binding.firstButton.setTag(null);
          binding.secondButton.setTag(null);
          ((FrameLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for dialog_vertical_two_button is invalid. Received: "));
      }
      case 180: {
        if ("layout/fragment_aiep_webview_0".equals(tag)) {
          Object viewsWithIds = WebViewBindingImpl.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, WebViewBindingImpl.sViewsWithIds);
          WebView webView1 = (WebView) bindings[1];
          WebViewBindingImpl binding = new WebViewBindingImpl(null, view, webView1);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_aiep_webview is invalid. Received: "));
      }
      case 181: {
        if ("layout/fragment_category_status_0".equals(tag)) {
          return new MainTabsBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_category_status is invalid. Received: "));
      }
      case 182: {
        if ("layout/fragment_challenge_0".equals(tag)) {
          Object viewsWithIds = ViewPagerScreenBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 10, null, ViewPagerScreenBinding.sViewsWithIds);
          AppBarLayout appBarLayout3 = (AppBarLayout) bindings[3];
          CollapsingToolbarLayout collapsingToolbarLayout4 = (CollapsingToolbarLayout) bindings[4];
          ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
          CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) bindings[2];
          RecyclerView recyclerView9 = (RecyclerView) bindings[9];
          TextView textView7 = (TextView) bindings[7];
          Toolbar toolbar5 = (Toolbar) bindings[5];
          HeaderView headerView1 = (HeaderView) bindings[1];
          ViewPager2 viewPager8 = (ViewPager2) bindings[8];
          ViewPagerScreenBinding binding = new ViewPagerScreenBinding(null, view, appBarLayout3, constraintLayout6,
              recyclerView9, textView7, toolbar5, viewPager8);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_challenge is invalid. Received: "));
      }
      case 183: {
        if ("layout/fragment_challenge_detail_0".equals(tag)) {
          Object includes = ChallengeMainBinding.sIncludes;
          // This layout has included sub-layouts, so the includes table is passed along with the
          // views-with-ids table. Without it, the included layouts would not get bindings of their
          // own.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 27, ChallengeMainBinding.sIncludes, ChallengeMainBinding.sViewsWithIds);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ConstraintLayout constraintLayout23 = (ConstraintLayout) bindings[23];
          ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
          ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[10];
          FrameLayout frameLayout22 = (FrameLayout) bindings[22];
          ImageView imageView20 = (ImageView) bindings[20];
          ImageView imageView6 = (ImageView) bindings[6];
          ReviewItem reviewItem3 = (ReviewItem) bindings[3];
          BadgeItem badgeItem2 = (BadgeItem) bindings[2];
          LinearLayout linearLayout26 = (LinearLayout) bindings[26];
          ScrollView scrollView9 = (ScrollView) bindings[9];
          TextView textView25 = (TextView) bindings[25];
          TextView textView24 = (TextView) bindings[24];
          TextView textView17 = (TextView) bindings[17];
          TextView textView16 = (TextView) bindings[16];
          TextView textView7 = (TextView) bindings[7];
          TextView textView15 = (TextView) bindings[15];
          TextView textView19 = (TextView) bindings[19];
          View childView8 = (View) bindings[8];
          ReviewListItem reviewListItem4 = (ReviewListItem) bindings[4];
          ChallengeMyReview myReview13 = (ChallengeMyReview) bindings[13];
          ChallengeReview review14 = (ChallengeReview) bindings[14];
          ChallengeThisMonthBadge monthBadge12 = (ChallengeThisMonthBadge) bindings[12];
          ChallengeTodayPlayTime todayPlayTime11 = (ChallengeTodayPlayTime) bindings[11];
          View childView18 = (View) bindings[18];
          View childView21 = (View) bindings[21];
          ChallengeMainBinding binding = new ChallengeMainBinding(null, view, constraintLayout0, constraintLayout10,
              frameLayout22, imageView20, imageView6, reviewItem3, badgeItem2, linearLayout26, textView25,
              textView24, textView17, textView16, textView7, textView15, textView19, childView8, reviewListItem4,
              myReview13, review14, monthBadge12, todayPlayTime11, childView18, childView21);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          // Included bindings point back to the binding that contains them.
          ViewDataBinding firstIncluded = binding.firstIncludedBinding;
          // An included binding can be absent, so each one is checked before it is linked. Linking
          // an absent one would throw a NullPointerException during creation.
          if (firstIncluded != null) {
            firstIncluded.n_2 = binding;
          }
          ViewDataBinding secondIncluded = binding.secondIncludedBinding;
          if (secondIncluded != null) {
            secondIncluded.n_2 = binding;
          }
          ((ConstraintLayout) bindings[1]).setTag(null);
          // The third included binding is linked after the root tag is cleared. Each of the three
          // is handled on its own, so one missing include does not stop the others from being
          // linked.
          ViewDataBinding thirdIncluded = binding.thirdIncludedBinding;
          if (thirdIncluded != null) {
            thirdIncluded.n_2 = binding;
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_challenge_detail is invalid. Received: "));
      }
      case 184: {
        if ("layout/fragment_challenge_history_0".equals(tag)) {
          Object viewsWithIds = RecyclerBinding2.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, RecyclerBinding2.sViewsWithIds);
          RecyclerView recyclerView2 = (RecyclerView) bindings[2];
          HeaderView headerView1 = (HeaderView) bindings[1];
          RecyclerBinding2 binding = new RecyclerBinding2(null, view, recyclerView2);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_challenge_history is invalid. Received: "));
      }
      case 185: {
        if ("layout/fragment_content_0".equals(tag)) {
          Object viewsWithIds = ButtonGroupBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 14, null, ButtonGroupBinding.sViewsWithIds);
          Button button6 = (Button) bindings[6];
          Button button9 = (Button) bindings[9];
          Button button8 = (Button) bindings[8];
          Button button4 = (Button) bindings[4];
          LinearLayout linearLayout5 = (LinearLayout) bindings[5];
          FrameLayout frameLayout2 = (FrameLayout) bindings[2];
          FrameLayout frameLayout1 = (FrameLayout) bindings[1];
          LinearLayout linearLayout0 = (LinearLayout) bindings[0];
          RecyclerView recyclerView13 = (RecyclerView) bindings[13];
          TextView textView7 = (TextView) bindings[7];
          TextView textView3 = (TextView) bindings[3];
          TextView textView10 = (TextView) bindings[10];
          TextView textView11 = (TextView) bindings[11];
          TextView textView12 = (TextView) bindings[12];
          ButtonGroupBinding binding = new ButtonGroupBinding(null, view, button6, button9, button8, button4,
              linearLayout5, frameLayout2, frameLayout1, linearLayout0, recyclerView13, textView7, textView3,
              textView11);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_content is invalid. Received: "));
      }
      case 186: {
        if ("layout/fragment_copy_0".equals(tag)) {
          Object viewsWithIds = SimpleBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, SimpleBinding.sViewsWithIds);
          HeaderView headerView1 = (HeaderView) bindings[1];
          // Unlike the other cases, this binding is built from the root view alone. The header
          // view read from the array is not handed to it.
          SimpleBinding binding = new SimpleBinding(view, 0, null);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_copy is invalid. Received: "));
      }
      case 187: {
        if ("layout/fragment_curation_0".equals(tag)) {
          Object viewsWithIds = ListBinding3.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, ListBinding3.sViewsWithIds);
          RecyclerView recyclerView2 = (RecyclerView) bindings[2];
          HeaderView headerView1 = (HeaderView) bindings[1];
          ListBinding3 binding = new ListBinding3(null, view, recyclerView2);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_curation is invalid. Received: "));
      }
      case 188: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new DetailContentBinding(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_detail is invalid. Received: "));
      }
      case 189: {
        if ("layout/fragment_detail_chapter_list_0".equals(tag)) {
          Object viewsWithIds = LinearGridBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 12, null, LinearGridBinding.sViewsWithIds);
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          LinearLayout linearLayout10 = (LinearLayout) bindings[10];
          LinearLayout linearLayout7 = (LinearLayout) bindings[7];
          ProgressBar progressBar5 = (ProgressBar) bindings[5];
          TextView textView4 = (TextView) bindings[4];
          TextView textView11 = (TextView) bindings[11];
          TextView textView6 = (TextView) bindings[6];
          TextView textView3 = (TextView) bindings[3];
          TextView textView9 = (TextView) bindings[9];
          TextView textView8 = (TextView) bindings[8];
          TextView textView2 = (TextView) bindings[2];
          LinearGridBinding binding = new LinearGridBinding(null, view, linearLayout1, linearLayout10, linearLayout7,
              textView4, textView11, textView3, textView9, textView8, textView2);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_detail_chapter_list is invalid. Received: "));
      }
      case 190: {
        if ("layout/fragment_detail_content_0".equals(tag)) {
          return new ContentItemBinding2(view);
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_detail_content is invalid. Received: "));
      }
      case 191: {
        if ("layout/fragment_detail_info_0".equals(tag)) {
          Object viewsWithIds = ProfileSettingsBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 50, null, ProfileSettingsBinding.sViewsWithIds);
          CardView cardView11 = (CardView) bindings[11];
          CardView cardView2 = (CardView) bindings[2];
          FlexboxLayout flexboxLayout21 = (FlexboxLayout) bindings[21];
          ImageView imageView14 = (ImageView) bindings[14];
          LinearLayout linearLayout22 = (LinearLayout) bindings[22];
          LinearLayout linearLayout43 = (LinearLayout) bindings[43];
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          LinearLayout linearLayout30 = (LinearLayout) bindings[30];
          LinearLayout linearLayout45 = (LinearLayout) bindings[45];
          LinearLayout linearLayout5 = (LinearLayout) bindings[5];
          LinearLayout linearLayout17 = (LinearLayout) bindings[17];
          LinearLayout linearLayout40 = (LinearLayout) bindings[40];
          LinearLayout linearLayout36 = (LinearLayout) bindings[36];
          LinearLayout linearLayout27 = (LinearLayout) bindings[27];
          LinearLayout linearLayout24 = (LinearLayout) bindings[24];
          LinearLayout linearLayout47 = (LinearLayout) bindings[47];
          LinearLayout linearLayout34 = (LinearLayout) bindings[34];
          LinearLayout linearLayout32 = (LinearLayout) bindings[32];
          LinearLayout linearLayout0 = (LinearLayout) bindings[0];
          LinearLayout linearLayout8 = (LinearLayout) bindings[8];
          LinearLayout linearLayout18 = (LinearLayout) bindings[18];
          LinearLayout linearLayout41 = (LinearLayout) bindings[41];
          LinearLayout linearLayout38 = (LinearLayout) bindings[38];
          LinearLayout linearLayout20 = (LinearLayout) bindings[20];
          TextView textView44 = (TextView) bindings[44];
          TextView textView23 = (TextView) bindings[23];
          TextView textView31 = (TextView) bindings[31];
          TextView textView46 = (TextView) bindings[46];
          TextView textView12 = (TextView) bindings[12];
          TextView textView6 = (TextView) bindings[6];
          TextView textView37 = (TextView) bindings[37];
          LinkTextView linkTextView10 = (LinkTextView) bindings[10];
          CharacterWrapTextView wrapTextView9 = (CharacterWrapTextView) bindings[9];
          TextView textView29 = (TextView) bindings[29];
          TextView textView26 = (TextView) bindings[26];
          TextView textView48 = (TextView) bindings[48];
          TextView textView35 = (TextView) bindings[35];
          TextView textView33 = (TextView) bindings[33];
          TextView textView19 = (TextView) bindings[19];
          TextView textView15 = (TextView) bindings[15];
          TextView textView42 = (TextView) bindings[42];
          CharacterWrapTextView wrapTextView16 = (CharacterWrapTextView) bindings[16];
          TextView textView13 = (TextView) bindings[13];
          TextView textView28 = (TextView) bindings[28];
          TextView textView25 = (TextView) bindings[25];
          TextView textView7 = (TextView) bindings[7];
          TextView textView39 = (TextView) bindings[39];
          AutoRollingView rollingView3 = (AutoRollingView) bindings[3];
          View childView49 = (View) bindings[49];
          ViewPager2 viewPager4 = (ViewPager2) bindings[4];
          ProfileSettingsBinding binding = new ProfileSettingsBinding(null, view, cardView11, cardView2,
              flexboxLayout21, imageView14, linearLayout22, linearLayout43, linearLayout1, linearLayout30,
              linearLayout45, linearLayout5, linearLayout17, linearLayout40, linearLayout36, linearLayout27,
              linearLayout24, linearLayout47, linearLayout34, linearLayout32, linearLayout0, linearLayout18,
              linearLayout41, linearLayout38, linearLayout20, textView44, textView23, textView31, textView46,
              textView12, textView6, textView37, linkTextView10, wrapTextView9, textView29, textView26, textView48,
              textView35, textView33, textView19, textView15, textView42, wrapTextView16, textView13, textView25,
              textView7, textView39, rollingView3, childView49, viewPager4);
          binding.mDirtyFlags = -1L;
          // Only these two views have their tags cleared here. If other views in this layout later
          // gain binding expressions, their tags need clearing the same way.
          binding.detailLayout.setTag(null);
          binding.detailTextView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_detail_info is invalid. Received: "));
      }
      case 192: {
        if ("layout/fragment_detail_recommend_list_0".equals(tag)) {
          Object viewsWithIds = RecyclerHeaderBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, RecyclerHeaderBinding.sViewsWithIds);
          RecyclerView recyclerView2 = (RecyclerView) bindings[2];
          TextView textView1 = (TextView) bindings[1];
          View childView3 = (View) bindings[3];
          RecyclerHeaderBinding binding = new RecyclerHeaderBinding(null, view, recyclerView2, textView1, childView3);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_detail_recommend_list is invalid. Received: "));
      }
      case 193: {
        if ("layout/fragment_detail_review_bottom_0".equals(tag)) {
          Object viewsWithIds = KeyboardInputBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 13, null, KeyboardInputBinding.sViewsWithIds);
          Button button12 = (Button) bindings[12];
          ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
          ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
          ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[8];
          KeyBoardEditTextView keyboardEditText7 = (KeyBoardEditTextView) bindings[7];
          ImageView imageView4 = (ImageView) bindings[4];
          LinearLayout linearLayout0 = (LinearLayout) bindings[0];
          LinearLayout linearLayout9 = (LinearLayout) bindings[9];
          RecyclerView recyclerView5 = (RecyclerView) bindings[5];
          CheckBox checkBox10 = (CheckBox) bindings[10];
          TextView textView11 = (TextView) bindings[11];
          TextView textView1 = (TextView) bindings[1];
          TextView textView3 = (TextView) bindings[3];
          KeyboardInputBinding binding = new KeyboardInputBinding(null, view, button12, constraintLayout8,
              keyboardEditText7, imageView4, linearLayout0, linearLayout9, recyclerView5, checkBox10, textView1);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.textView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_detail_review_bottom is invalid. Received: "));
      }
      case 194: {
        if ("layout/fragment_detail_review_leave_0".equals(tag)) {
          Object viewsWithIds = FormLayoutBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 18, null, FormLayoutBinding.sViewsWithIds);
          ImageView imageView2 = (ImageView) bindings[2];
          Button button4 = (Button) bindings[4];
          ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
          ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[10];
          ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
          EditText editText9 = (EditText) bindings[9];
          ImageView imageView12 = (ImageView) bindings[12];
          ImageView imageView6 = (ImageView) bindings[6];
          ImageView imageView13 = (ImageView) bindings[13];
          LinearLayout linearLayout15 = (LinearLayout) bindings[15];
          LinearLayout linearLayout14 = (LinearLayout) bindings[14];
          LinearLayout linearLayout11 = (LinearLayout) bindings[11];
          CheckBox checkBox16 = (CheckBox) bindings[16];
          TextView textView8 = (TextView) bindings[8];
          TextView textView7 = (TextView) bindings[7];
          TextView textView17 = (TextView) bindings[17];
          TextView textView3 = (TextView) bindings[3];
          FormLayoutBinding binding = new FormLayoutBinding(null, view, imageView2, button4, constraintLayout5,
              constraintLayout10, editText9, imageView6, imageView13, linearLayout15, linearLayout11, checkBox16,
              textView8, textView7);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_detail_review_leave is invalid. Received: "));
      }
      case 195: {
        if ("layout/fragment_detail_review_list_0".equals(tag)) {
          Object viewsWithIds = ToolbarLayoutBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 16, null, ToolbarLayoutBinding.sViewsWithIds);
          AppBarLayout appBarLayout6 = (AppBarLayout) bindings[6];
          Button button4 = (Button) bindings[4];
          CheckBox checkBox13 = (CheckBox) bindings[13];
          CollapsingToolbarLayout collapsingToolbarLayout7 = (CollapsingToolbarLayout) bindings[7];
          CoordinatorLayout coordinatorLayout5 = (CoordinatorLayout) bindings[5];
          ImageView imageView1 = (ImageView) bindings[1];
          LinearLayout linearLayout9 = (LinearLayout) bindings[9];
          RecyclerView recyclerView14 = (RecyclerView) bindings[14];
          TextView textView15 = (TextView) bindings[15];
          TextView textView12 = (TextView) bindings[12];
          TextView textView10 = (TextView) bindings[10];
          TextView textView3 = (TextView) bindings[3];
          Toolbar toolbar8 = (Toolbar) bindings[8];
          View childView11 = (View) bindings[11];
          HeaderView headerView2 = (HeaderView) bindings[2];
          ToolbarLayoutBinding binding = new ToolbarLayoutBinding(null, view, appBarLayout6, button4, checkBox13,
              imageView1, recyclerView14, textView15, textView12, textView10, textView3, toolbar8, childView11);
          binding.mDirtyFlags = -1L;
          binding.imageView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_detail_review_list is invalid. Received: "));
      }
      case 196: {
        if ("layout/fragment_detail_tab_0".equals(tag)) {
          Object viewsWithIds = SettingsGridBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 13, null, SettingsGridBinding.sViewsWithIds);
          LinearLayout linearLayout0 = (LinearLayout) bindings[0];
          LinearLayout linearLayout5 = (LinearLayout) bindings[5];
          LinearLayout linearLayout2 = (LinearLayout) bindings[2];
          LinearLayout linearLayout9 = (LinearLayout) bindings[9];
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          TextView textView6 = (TextView) bindings[6];
          TextView textView7 = (TextView) bindings[7];
          TextView textView3 = (TextView) bindings[3];
          TextView textView10 = (TextView) bindings[10];
          TextView textView11 = (TextView) bindings[11];
          View childView8 = (View) bindings[8];
          View childView4 = (View) bindings[4];
          View childView12 = (View) bindings[12];
          SettingsGridBinding binding = new SettingsGridBinding(null, view, linearLayout0, linearLayout5,
              linearLayout2, linearLayout9, textView6, textView7, textView3, textView10, textView11, childView8,
              childView4, childView12);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_detail_tab is invalid. Received: "));
      }
      case 197: {
        if ("layout/fragment_epub_0".equals(tag)) {
          Object viewsWithIds = LottieNestedBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, LottieNestedBinding.sViewsWithIds);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          LottieAnimationView lottieView4 = (LottieAnimationView) bindings[4];
          NestedScrollableHost scrollableHost1 = (NestedScrollableHost) bindings[1];
          FrameLayout frameLayout2 = (FrameLayout) bindings[2];
          TextView textView5 = (TextView) bindings[5];
          LottieNestedBinding binding = new LottieNestedBinding(null, view, constraintLayout0, linearLayout3,
              lottieView4, scrollableHost1, frameLayout2, textView5);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub is invalid. Received: "));
      }
      case 198: {
        if ("layout/fragment_epub_bookmark_list_0".equals(tag)) {
          Object viewsWithIds = AppBarListBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 11, null, AppBarListBinding.sViewsWithIds);
          AppBarLayout appBarLayout1 = (AppBarLayout) bindings[1];
          ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
          ImageView imageView8 = (ImageView) bindings[8];
          RecyclerView recyclerView6 = (RecyclerView) bindings[6];
          TextView textView10 = (TextView) bindings[10];
          TextView textView9 = (TextView) bindings[9];
          TextView textView3 = (TextView) bindings[3];
          TextView textView5 = (TextView) bindings[5];
          Toolbar toolbar2 = (Toolbar) bindings[2];
          View childView4 = (View) bindings[4];
          AppBarListBinding binding = new AppBarListBinding(null, view, appBarLayout1, constraintLayout7,
              recyclerView6, textView3, textView5, childView4);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_bookmark_list is invalid. Received: "));
      }
      case 199: {
        if ("layout/fragment_epub_contents_0".equals(tag)) {
          Object viewsWithIds = RecyclerPagerBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, RecyclerPagerBinding.sViewsWithIds);
          ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
          AppCompatImageView appCompatImageView3 = (AppCompatImageView) bindings[3];
          RecyclerView recyclerView4 = (RecyclerView) bindings[4];
          TextView textView2 = (TextView) bindings[2];
          RecyclerPagerBinding binding = new RecyclerPagerBinding(null, view, constraintLayout1, appCompatImageView3,
              recyclerView4);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_contents is invalid. Received: "));
      }
      case 200: {
        if ("layout/fragment_epub_highlight_list_0".equals(tag)) {
          Object viewsWithIds = EpubMainBinding.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 20, null, EpubMainBinding.sViewsWithIds);
          AppBarLayout appBarLayout9 = (AppBarLayout) bindings[9];
          CollapsingToolbarLayout collapsingToolbarLayout10 = (CollapsingToolbarLayout) bindings[10];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ConstraintLayout constraintLayout16 = (ConstraintLayout) bindings[16];
          CoordinatorLayout coordinatorLayout8 = (CoordinatorLayout) bindings[8];
          EpubChipView chipView5 = (EpubChipView) bindings[5];
          EpubChipView chipView3 = (EpubChipView) bindings[3];
          EpubChipView chipView6 = (EpubChipView) bindings[6];
          EpubChipView chipView2 = (EpubChipView) bindings[2];
          EpubChipView chipView7 = (EpubChipView) bindings[7];
          EpubChipView chipView4 = (EpubChipView) bindings[4];
          ImageView imageView17 = (ImageView) bindings[17];
          HorizontalScrollView horizontalScrollView1 = (HorizontalScrollView) bindings[1];
          RecyclerView recyclerView15 = (RecyclerView) bindings[15];
          TextView textView19 = (TextView) bindings[19];
          TextView textView18 = (TextView) bindings[18];
          TextView textView12 = (TextView) bindings[12];
          TextView textView14 = (TextView) bindings[14];
          Toolbar toolbar11 = (Toolbar) bindings[11];
          View childView13 = (View) bindings[13];
          EpubMainBinding binding = new EpubMainBinding(null, view, appBarLayout9, constraintLayout0,
              constraintLayout16, chipView5, chipView3, chipView6, chipView2, chipView7, chipView4, recyclerView15,
              textView12, textView14, childView13);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.n(tag, "The tag for fragment_epub_highlight_list is invalid. Received: "));
      }
    }
    // A null return means "not handled in this range". A caller must try other ranges or treat
    // null as an unknown layout; it must not use the result directly.
    return null;
  }

}
