package kr.co.quasanex.youngkangapp;

import app.databinding.BannerPagerBinding2;
import app.databinding.BookmarkItemBinding;
import app.databinding.BookmarkStateBinding;
import app.databinding.BottomInfoBinding;
import app.databinding.BottomSheetPrivaDexShareBinding;
import app.databinding.ButtonRowBinding;
import app.databinding.ButtonWithIconBinding;
import app.databinding.CardBinding;
import app.databinding.CardImageBinding2;
import app.databinding.CardRecyclerBinding;
import app.databinding.CardRecyclerBinding2;
import app.databinding.ContentItemBinding3;
import app.databinding.CoverBinding;
import app.databinding.DialogCloseBinding;
import app.databinding.EmptyBinding;
import app.databinding.EpubThemeBinding;
import app.databinding.FlexCardContentBinding;
import app.databinding.FlexLabelBinding;
import app.databinding.FrameBinding;
import app.databinding.FrameBinding3;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.ImageBinding2;
import app.databinding.ImageCropBinding;
import app.databinding.ImageGridBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ImageItemBinding2;
import app.databinding.ImageLinearBinding;
import app.databinding.ImageListBinding;
import app.databinding.ImageListBinding3;
import app.databinding.ImageOnlyBinding3;
import app.databinding.ImageTextBinding4;
import app.databinding.ImageTextItem;
import app.databinding.ImageTitleBinding2;
import app.databinding.ItemBinding;
import app.databinding.LinearPanelBinding;
import app.databinding.LinkTextBinding2;
import app.databinding.MainTabBinding2;
import app.databinding.PlayerGuideBinding;
import app.databinding.ProgressBinding2;
import app.databinding.ReaderHeaderBinding;
import app.databinding.RecyclerListBinding9;
import app.databinding.RulerSettingBinding;
import app.databinding.SearchBinding2;
import app.databinding.SimpleItemBinding3;
import app.databinding.SingleTextBinding3;
import app.databinding.SortOptionsBinding;
import app.databinding.TabLayoutBinding;
import app.databinding.ToggleListBinding;
import app.databinding.ViewPagerLayoutBinding;
import app.databinding.TwoViewBinding;

import ai.onnxruntime.a_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.canhub.cropper.CropImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeGuidePopup;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This is an initial capacity only. SparseIntArray grows past 386 entries if more are added, so
   * the number does not limit how many layouts can be registered.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(386);

  /*
   * Checks the root view's tag and builds the generated binding for the given internal
   * layout index; other indices give null.
   */
  public static ViewDataBinding bindLayout(View view, int layoutId, Object tag) {
    // Each case follows the same order: check the tag, collect the views, construct the binding,
    // mark it dirty, clear tags, then call V and N. Keep that order when adding a case, because
    // dirtyFlags and the cleared tags are already set when V and N run.
    switch (layoutId) {
      case 1: {
        // The tag has to equal the exact string "layout/<name>_0". A null tag also fails equals()
        // and throws, so a view inflated without its layout tag is rejected here instead of being
        // bound to the wrong class.
        if (!"layout/activity_bridge_landing_0".equals(tag)) {
          // The received tag goes into the message so a mismatch shows which layout the view
          // actually came from. For example, a view tagged "layout/activity_copy_0" that reaches
          // index 1 reports that value.
          String message = a_2.n(tag, "The tag for activity_bridge_landing is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The second argument is the length of the returned array. Index 0 always holds the root
        // view, and the other slots hold the views this layout exposes. Here the length is 1, so
        // only the root is present.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 1, null, null);
        // This layout exposes no child views, so the binding is built from the view alone.
        EmptyBinding binding = new EmptyBinding(view, 0, null);
        // -1L sets all 64 bits (0xFFFFFFFFFFFFFFFF), so every tracked flag starts dirty and
        // nothing counts as already applied.
        binding.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 2: {
        if (!"layout/activity_copy_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for activity_copy is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The array length (3) has to cover the highest index read below (2). A smaller length
        // would make bindings[2] throw ArrayIndexOutOfBoundsException.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, TwoViewBinding.viewsWithIds);
        View contentView = (View) bindings[1];
        // Every cast is evaluated even when its local is not passed to the constructor. A view of
        // a different type at that index therefore throws ClassCastException here.
        HeaderView headerView = (HeaderView) bindings[2];
        TwoViewBinding binding = new TwoViewBinding(null, view, contentView);
        binding.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 3: {
        if (!"layout/activity_crop_profile_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for activity_crop_profile is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Length 8 covers indices 0 to 7. Each slot is cast to the concrete view type that the
        // binding constructor expects.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, ImageCropBinding.viewsWithIds);
        CropImageView cropImageView = (CropImageView) bindings[5];
        ImageView imageView = (ImageView) bindings[3];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        LinearLayout firstLinearLayout = (LinearLayout) bindings[6];
        LinearLayout secondLinearLayout = (LinearLayout) bindings[2];
        TextView firstText = (TextView) bindings[4];
        TextView secondText = (TextView) bindings[7];
        View spacerView = (View) bindings[1];
        // Argument order has to match the constructor's parameter order. Swapping two views of the
        // same type, such as the two TextViews, still compiles but binds them the wrong way round.
        ImageCropBinding binding = new ImageCropBinding(null, view, cropImageView, imageView, rootLayout, firstText,
            secondText, spacerView);
        binding.dirtyFlags = -1L;
        // Here the root is reached through the binding field instead of bindings[0]. That only
        // works because the same root object was passed to the constructor.
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 4: {
        if (!"layout/activity_dialog_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for activity_dialog is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Index 1 is read but only the root goes to the constructor. The cast still checks that
        // slot 1 holds a FrameLayout.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, FrameBinding.viewsWithIds);
        FrameLayout contentFrame = (FrameLayout) bindings[1];
        FrameLayout rootFrame = (FrameLayout) bindings[0];
        FrameBinding binding = new FrameBinding(null, view, rootFrame);
        binding.dirtyFlags = -1L;
        binding.rootFrame.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 5: {
        if (!"layout/activity_main_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for activity_main is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The custom view types (BottomControllerView, ChallengeGuidePopup) have to match the
        // classes declared in the layout, or the casts below fail.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, PlayerGuideBinding.viewsWithIds);
        FrameLayout contentFrame = (FrameLayout) bindings[1];
        BottomControllerView bottomController = (BottomControllerView) bindings[2];
        ChallengeGuidePopup guidePopup = (ChallengeGuidePopup) bindings[3];
        View overlayView = (View) bindings[4];
        PlayerGuideBinding binding = new PlayerGuideBinding(null, view, contentFrame, bottomController, guidePopup,
            overlayView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 6: {
        if (!"layout/activity_off_line_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for activity_off_line is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Length 12 covers indices 0 to 11. Indices 2 and 9 are read as ImageViews, so those slots
        // have to hold image views.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 12, null, MainTabBinding2.viewsWithIds);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[5];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        ImageView firstImage = (ImageView) bindings[2];
        ImageView secondImage = (ImageView) bindings[9];
        BottomControllerView bottomController = (BottomControllerView) bindings[11];
        LinearLayout linearLayout = (LinearLayout) bindings[7];
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        TabLayout tabLayout = (TabLayout) bindings[4];
        TextView firstText = (TextView) bindings[8];
        TextView secondText = (TextView) bindings[3];
        Toolbar toolbar = (Toolbar) bindings[6];
        ViewPager2 viewPager = (ViewPager2) bindings[10];
        MainTabBinding2 binding = new MainTabBinding2(null, view, appBarLayout, rootLayout, bottomController,
            linearLayout, tabLayout, firstText, secondText, toolbar, viewPager);
        binding.dirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 7: {
        if (!"layout/activity_splash_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for activity_splash is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Index 0 is cleared as a FrameLayout below. The root of this layout has to be a
        // FrameLayout even though other slots are ConstraintLayouts.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, ProgressBinding2.viewsWithIds);
        ConstraintLayout firstLayout = (ConstraintLayout) bindings[4];
        ConstraintLayout secondLayout = (ConstraintLayout) bindings[2];
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator) bindings[5];
        ImageView imageView = (ImageView) bindings[3];
        TextView firstText = (TextView) bindings[6];
        TextView secondText = (TextView) bindings[7];
        View spacerView = (View) bindings[1];
        ProgressBinding2 binding = new ProgressBinding2(null, view, firstLayout, secondLayout, progressIndicator,
            secondText, spacerView);
        binding.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 8: {
        if (!"layout/activity_viewer_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for activity_viewer is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // A length of 2 leaves room only for the root and one child.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, FrameBinding3.viewsWithIds);
        FrameLayout contentFrame = (FrameLayout) bindings[1];
        FrameBinding3 binding = new FrameBinding3(null, view, contentFrame);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 9: {
        if (!"layout/bottom_dialog_smart_rate_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_dialog_smart_rate is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, ButtonWithIconBinding.viewsWithIds);
        Button button = (Button) bindings[2];
        ImageView imageView = (ImageView) bindings[1];
        ButtonWithIconBinding binding = new ButtonWithIconBinding(null, view, button, imageView);
        binding.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 10: {
        if (!"layout/bottom_sheet_button_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_button is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ReaderHeaderBinding.viewsWithIds);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        TextView firstText = (TextView) bindings[1];
        TextView secondText = (TextView) bindings[3];
        View spacerView = (View) bindings[2];
        ReaderHeaderBinding binding = new ReaderHeaderBinding(null, view, rootLayout, firstText, secondText,
            spacerView);
        binding.dirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 11: {
        if (!"layout/bottom_sheet_category_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_category is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ImageListBinding3.viewsWithIds);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        ImageView imageView = (ImageView) bindings[2];
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        ImageListBinding3 binding = new ImageListBinding3(null, view, imageView, recyclerView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 12: {
        if (!"layout/bottom_sheet_clip_list_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_clip_list is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, RecyclerListBinding9.viewsWithIds);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        ImageView imageView = (ImageView) bindings[2];
        RecyclerView recyclerView = (RecyclerView) bindings[5];
        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
        TextView firstText = (TextView) bindings[4];
        TextView secondText = (TextView) bindings[3];
        RecyclerListBinding9 binding = new RecyclerListBinding9(null, view, imageView, recyclerView, rootLayout,
            firstText, secondText);
        binding.dirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 13: {
        if (!"layout/bottom_sheet_coach_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_coach is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Length 10 covers indices 0 to 9. Index 1 is the content layout passed to the
        // constructor, while index 0 is the root cleared below.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 10, null, HomeFragmentBindingImpl.viewsWithIds);
        CardView firstCard = (CardView) bindings[8];
        CardView secondCard = (CardView) bindings[9];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        ImageView imageView = (ImageView) bindings[4];
        LinearLayout firstLinearLayout = (LinearLayout) bindings[7];
        LinearLayout secondLinearLayout = (LinearLayout) bindings[6];
        TextView firstText = (TextView) bindings[3];
        TextView secondText = (TextView) bindings[2];
        ViewPager2 viewPager = (ViewPager2) bindings[5];
        HomeFragmentBindingImpl binding = new HomeFragmentBindingImpl(null, view, firstCard, secondCard,
            contentLayout, imageView, firstLinearLayout, secondLinearLayout, firstText, secondText, viewPager);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 14: {
        if (!"layout/bottom_sheet_coach_horizontal_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_coach_horizontal is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Index 4 is cast to Guideline, so the layout has to declare a Guideline at that position.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, ViewPagerLayoutBinding.viewsWithIds);
        Guideline guideline = (Guideline) bindings[4];
        ImageView imageView = (ImageView) bindings[2];
        LinearLayout linearLayout = (LinearLayout) bindings[3];
        ViewPager2 viewPager = (ViewPager2) bindings[1];
        ViewPagerLayoutBinding binding = new ViewPagerLayoutBinding(null, view, imageView, linearLayout, viewPager);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 15: {
        if (!"layout/bottom_sheet_content_share_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_content_share is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The five rows come from non-sequential indices (6, 5, 4, 7, 8). The constructor order,
        // not the index order, decides which field each row fills.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 9, null, LinearPanelBinding.viewsWithIds);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
        ImageView imageView = (ImageView) bindings[2];
        LinearLayout firstRow = (LinearLayout) bindings[6];
        LinearLayout secondRow = (LinearLayout) bindings[5];
        LinearLayout thirdRow = (LinearLayout) bindings[4];
        LinearLayout fourthRow = (LinearLayout) bindings[7];
        LinearLayout fifthRow = (LinearLayout) bindings[8];
        TextView textView = (TextView) bindings[1];
        LinearPanelBinding binding = new LinearPanelBinding(null, view, imageView, firstRow, secondRow, thirdRow,
            fourthRow, fifthRow);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 16: {
        if (!"layout/bottom_sheet_detail_popup_audiobook_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_detail_popup_audiobook is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, ImageItemBinding.viewsWithIds);
        ImageView imageView = (ImageView) bindings[1];
        ImageItemBinding binding = new ImageItemBinding(null, view, imageView);
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 17: {
        if (!"layout/bottom_sheet_detail_popup_ebook_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_detail_popup_ebook is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, ImageOnlyBinding3.viewsWithIds);
        ImageView imageView = (ImageView) bindings[1];
        ImageOnlyBinding3 binding = new ImageOnlyBinding3(null, view, imageView);
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 18: {
        if (!"layout/bottom_sheet_detail_popup_klass_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_detail_popup_klass is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, ImageBinding2.viewsWithIds);
        ImageView imageView = (ImageView) bindings[1];
        ImageBinding2 binding = new ImageBinding2(null, view, imageView);
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 19: {
        if (!"layout/bottom_sheet_detail_tutorial_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_detail_tutorial is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ImageItemBinding2.viewsWithIds);
        ImageView imageView = (ImageView) bindings[1];
        TextView firstText = (TextView) bindings[3];
        TextView secondText = (TextView) bindings[2];
        ImageItemBinding2 binding = new ImageItemBinding2(null, view, imageView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 20: {
        if (!"layout/bottom_sheet_epub_search_content_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_epub_search_content is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Length 16 is the largest in this method and covers indices 0 to 15. Several views read
        // here are cast only for the type check and are not passed on.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 16, null, SearchBinding2.viewsWithIds);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        EditText searchInput = (EditText) bindings[4];
        FrameLayout frameLayout = (FrameLayout) bindings[12];
        ImageView firstImage = (ImageView) bindings[5];
        ImageView secondImage = (ImageView) bindings[3];
        ImageView thirdImage = (ImageView) bindings[6];
        LinearLayout firstLinearLayout = (LinearLayout) bindings[7];
        LinearLayout secondLinearLayout = (LinearLayout) bindings[13];
        LottieAnimationView animationView = (LottieAnimationView) bindings[14];
        RecyclerView recyclerView = (RecyclerView) bindings[11];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        TextView firstText = (TextView) bindings[10];
        TextView secondText = (TextView) bindings[8];
        TextView thirdText = (TextView) bindings[9];
        TextView fourthText = (TextView) bindings[15];
        TextView fifthText = (TextView) bindings[2];
        // Only some of the views read above are handed to the constructor. The rest are reachable
        // only through the root view.
        SearchBinding2 binding = new SearchBinding2(null, view, searchInput, frameLayout, firstImage, secondImage,
            thirdImage, firstLinearLayout, animationView, recyclerView, rootLayout, thirdText);
        binding.dirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 21: {
        if (!"layout/bottom_sheet_epub_settings_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_epub_settings is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 9, null, TabLayoutBinding.viewsWithIds);
        ConstraintLayout firstLayout = (ConstraintLayout) bindings[8];
        ConstraintLayout secondLayout = (ConstraintLayout) bindings[4];
        AppCompatImageView firstImage = (AppCompatImageView) bindings[2];
        AppCompatImageView secondImage = (AppCompatImageView) bindings[5];
        TabLayout tabLayout = (TabLayout) bindings[3];
        TextView firstText = (TextView) bindings[1];
        TextView secondText = (TextView) bindings[6];
        ViewPager2 viewPager = (ViewPager2) bindings[7];
        TabLayoutBinding binding = new TabLayoutBinding(null, view, secondLayout, firstImage, tabLayout, viewPager);
        binding.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 22: {
        if (!"layout/bottom_sheet_epub_tts_listening_setting_0".equals(tag)) {
          String message = a_2.n(tag,
              "The tag for bottom_sheet_epub_tts_listening_setting is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Length 15 covers indices 0 to 14. Index 7 has to be a HorizontalRulerView and index 14 a
        // SwitchCompat.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 15, null, RulerSettingBinding.viewsWithIds);
        AppCompatButton button = (AppCompatButton) bindings[6];
        ConstraintLayout firstLayout = (ConstraintLayout) bindings[11];
        ConstraintLayout secondLayout = (ConstraintLayout) bindings[3];
        ConstraintLayout thirdLayout = (ConstraintLayout) bindings[8];
        HorizontalRulerView rulerView = (HorizontalRulerView) bindings[7];
        ImageView firstImage = (ImageView) bindings[2];
        ImageView secondImage = (ImageView) bindings[12];
        ImageView thirdImage = (ImageView) bindings[4];
        ImageView fourthImage = (ImageView) bindings[9];
        SwitchCompat switchCompat = (SwitchCompat) bindings[14];
        TextView firstText = (TextView) bindings[13];
        TextView secondText = (TextView) bindings[10];
        TextView thirdText = (TextView) bindings[5];
        TextView fourthText = (TextView) bindings[1];
        // Views go to the constructor in parameter order, which is not index order. For example,
        // secondText (index 10) is the last argument.
        RulerSettingBinding binding = new RulerSettingBinding(null, view, button, thirdLayout, rulerView, firstImage,
            switchCompat, secondText);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 23: {
        if (!"layout/bottom_sheet_epub_tts_sleep_timer_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_epub_tts_sleep_timer is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ImageListBinding.viewsWithIds);
        ImageView imageView = (ImageView) bindings[2];
        LinearLayout linearLayout = (LinearLayout) bindings[3];
        TextView textView = (TextView) bindings[1];
        ImageListBinding binding = new ImageListBinding(null, view, imageView, linearLayout);
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 24: {
        if (!"layout/bottom_sheet_filter_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_filter is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, FlexLabelBinding.viewsWithIds);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        FlexboxLayout flexboxLayout = (FlexboxLayout) bindings[4];
        ImageView imageView = (ImageView) bindings[2];
        LinearLayout linearLayout = (LinearLayout) bindings[3];
        TextView firstText = (TextView) bindings[5];
        TextView secondText = (TextView) bindings[6];
        FlexLabelBinding binding = new FlexLabelBinding(null, view, flexboxLayout, imageView, firstText, secondText);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 25: {
        if (!"layout/bottom_sheet_highlight_more_text_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_highlight_more_text is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ImageTitleBinding2.viewsWithIds);
        ImageView imageView = (ImageView) bindings[2];
        TextView firstText = (TextView) bindings[3];
        TextView secondText = (TextView) bindings[1];
        ImageTitleBinding2 binding = new ImageTitleBinding2(null, view, imageView, firstText);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      // This case uses no braces and calls a constructor that takes only the view, so the view
      // lookup happens inside that class instead of here.
      case 26:
        if (!"layout/bottom_sheet_hot_highlight_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_hot_highlight is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // This returns straight away. No dirtyFlags assignment, tag clearing, V or N happens in
        // this method for this layout.
        return new ContentItemBinding3(view);
      case 27: {
        if (!"layout/bottom_sheet_library_tutorial_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_library_tutorial is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, BannerPagerBinding2.viewsWithIds);
        ImageView imageView = (ImageView) bindings[1];
        LinearLayout linearLayout = (LinearLayout) bindings[5];
        TextView firstText = (TextView) bindings[3];
        TextView secondText = (TextView) bindings[2];
        ViewPager2 viewPager = (ViewPager2) bindings[4];
        BannerPagerBinding2 binding = new BannerPagerBinding2(null, view, imageView, linearLayout, firstText,
            secondText, viewPager);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 28: {
        if (!"layout/bottom_sheet_middle_filter_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_middle_filter is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, CardRecyclerBinding.viewsWithIds);
        CardView cardView = (CardView) bindings[7];
        ConstraintLayout firstLayout = (ConstraintLayout) bindings[1];
        ConstraintLayout secondLayout = (ConstraintLayout) bindings[5];
        ImageView imageView = (ImageView) bindings[3];
        RecyclerView firstList = (RecyclerView) bindings[4];
        RecyclerView secondList = (RecyclerView) bindings[6];
        TextView textView = (TextView) bindings[2];
        CardRecyclerBinding binding = new CardRecyclerBinding(null, view, cardView, secondLayout, imageView,
            firstList, secondList, textView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 29:
        if (!"layout/bottom_sheet_my_welaaa_sort_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_my_welaaa_sort is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Like index 26, this binding is built from the view alone and returned without the
        // dirty-flag and tag steps used in the braced cases.
        return new DialogCloseBinding(view);
      case 30: {
        if (!"layout/bottom_sheet_personalize_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_personalize is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, FlexCardContentBinding.viewsWithIds);
        CardView cardView = (CardView) bindings[6];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        FlexboxLayout firstFlexbox = (FlexboxLayout) bindings[5];
        FlexboxLayout secondFlexbox = (FlexboxLayout) bindings[3];
        ImageView imageView = (ImageView) bindings[2];
        View spacerView = (View) bindings[4];
        FlexCardContentBinding binding = new FlexCardContentBinding(null, view, cardView, firstFlexbox,
            secondFlexbox, imageView, spacerView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 31: {
        if (!"layout/bottom_sheet_play_list_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_play_list is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, ToggleListBinding.viewsWithIds);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        LinearLayout linearLayout = (LinearLayout) bindings[4];
        ImageView imageView = (ImageView) bindings[2];
        RecyclerView recyclerView = (RecyclerView) bindings[7];
        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
        // This is the platform Switch, not SwitchCompat. The layout has to declare the matching
        // class or the cast fails.
        Switch toggle = (Switch) bindings[3];
        TextView firstText = (TextView) bindings[6];
        TextView secondText = (TextView) bindings[5];
        ToggleListBinding binding = new ToggleListBinding(null, view, linearLayout, imageView, recyclerView,
            rootLayout, toggle, firstText, secondText);
        binding.dirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 32: {
        if (!"layout/bottom_sheet_profile_change_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_profile_change is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 10, null, ImageGridBinding.viewsWithIds);
        FrameLayout frameLayout = (FrameLayout) bindings[3];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        ImageView firstImage = (ImageView) bindings[2];
        ImageView secondImage = (ImageView) bindings[4];
        TextView firstText = (TextView) bindings[8];
        TextView secondText = (TextView) bindings[9];
        TextView thirdText = (TextView) bindings[6];
        TextView fourthText = (TextView) bindings[5];
        View spacerView = (View) bindings[7];
        ImageGridBinding binding = new ImageGridBinding(null, view, firstImage, secondImage, firstText, secondText,
            thirdText, fourthText, spacerView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 33: {
        if (!"layout/bottom_sheet_promo_vis_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_promo_vis is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ItemBinding.viewsWithIds);
        ImageView firstImage = (ImageView) bindings[1];
        ImageView secondImage = (ImageView) bindings[2];
        TextView textView = (TextView) bindings[3];
        // The binding is built from the view alone, but the casts above still check the types at
        // indices 1 to 3.
        ItemBinding binding = new ItemBinding(view, 0, null);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 34: {
        if (!"layout/bottom_sheet_reading_record_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_reading_record is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, CardRecyclerBinding2.viewsWithIds);
        CardView cardView = (CardView) bindings[5];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        ImageView imageView = (ImageView) bindings[2];
        LinearLayout linearLayout = (LinearLayout) bindings[3];
        RecyclerView recyclerView = (RecyclerView) bindings[6];
        TextView textView = (TextView) bindings[4];
        CardRecyclerBinding2 binding = new CardRecyclerBinding2(null, view, cardView, imageView, linearLayout,
            recyclerView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 35:
        if (!"layout/bottom_sheet_reading_record_share_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_reading_record_share is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // This returns a binding built from the view alone, so any setup happens in its
        // constructor.
        return new BottomSheetPrivaDexShareBinding(view);
      case 36: {
        if (!"layout/bottom_sheet_reading_record_update_status_0".equals(tag)) {
          String message = a_2.n(tag,
              "The tag for bottom_sheet_reading_record_update_status is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 9, null, BookmarkStateBinding.viewsWithIds);
        CardView cardView = (CardView) bindings[8];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[5];
        FrameLayout firstFrame = (FrameLayout) bindings[3];
        FrameLayout secondFrame = (FrameLayout) bindings[1];
        ImageView imageView = (ImageView) bindings[6];
        LinearLayout linearLayout = (LinearLayout) bindings[7];
        TextView firstText = (TextView) bindings[4];
        TextView secondText = (TextView) bindings[2];
        BookmarkStateBinding binding = new BookmarkStateBinding(null, view, cardView, firstFrame, secondFrame,
            imageView, firstText, secondText);
        binding.dirtyFlags = -1L;
        // The tags on these child views are cleared as well as the root's. Each of these views
        // carries its own tag in the layout, and all of them are cleared before V runs.
        binding.firstFrame.setTag(null);
        binding.secondFrame.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.firstText.setTag(null);
        binding.secondText.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 37: {
        if (!"layout/bottom_sheet_service_expired_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_service_expired is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, SimpleItemBinding3.viewsWithIds);
        ImageView imageView = (ImageView) bindings[2];
        TextView firstText = (TextView) bindings[3];
        TextView secondText = (TextView) bindings[4];
        TextView thirdText = (TextView) bindings[1];
        SimpleItemBinding3 binding = new SimpleItemBinding3(null, view, imageView, secondText);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 38: {
        if (!"layout/bottom_sheet_share_by_image_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_share_by_image is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // A null last argument means the array is filled without a separate id table. Indices 1 to
        // 3 still have to exist, because they are cast below.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        TextView firstText = (TextView) bindings[1];
        TextView secondText = (TextView) bindings[3];
        View dividerView = (View) bindings[2];
        EpubThemeBinding binding = new EpubThemeBinding(null, view, rootLayout, firstText, secondText, dividerView);
        binding.dirtyFlags = -1L;
        // All four views have their tags cleared, and each one is reached through the binding
        // field set by the constructor.
        binding.rootLayout.setTag(null);
        binding.firstText.setTag(null);
        binding.secondText.setTag(null);
        binding.dividerView.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 39:
        if (!"layout/bottom_sheet_sort_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_sort is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // This binding is built from the view alone and returned without dirty-flag or tag steps
        // here.
        return new SortOptionsBinding(view);
      case 40: {
        if (!"layout/bottom_sheet_theme_mode_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_theme_mode is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, BookmarkItemBinding.viewsWithIds);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        ImageView imageView = (ImageView) bindings[2];
        TextView firstText = (TextView) bindings[4];
        TextView secondText = (TextView) bindings[3];
        TextView thirdText = (TextView) bindings[5];
        BookmarkItemBinding binding = new BookmarkItemBinding(null, view, imageView, firstText, secondText,
            thirdText);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 41: {
        if (!"layout/bottom_sheet_welaaa_zone_start_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for bottom_sheet_welaaa_zone_start is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ButtonRowBinding.viewsWithIds);
        Button button = (Button) bindings[3];
        ImageView imageView = (ImageView) bindings[1];
        TextView textView = (TextView) bindings[2];
        ButtonRowBinding binding = new ButtonRowBinding(null, view, button, imageView, textView);
        binding.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 42: {
        if (!"layout/cell_badge_audio_book_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_badge_audio_book is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, CoverBinding.viewsWithIds);
        ContentsCoverHeightFixView coverView = (ContentsCoverHeightFixView) bindings[1];
        CharacterWrapTextView wrapTextView = (CharacterWrapTextView) bindings[2];
        CoverBinding binding = new CoverBinding(null, view, coverView, wrapTextView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 43: {
        if (!"layout/cell_banner_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_banner is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, CardImageBinding2.viewsWithIds);
        CardView cardView = (CardView) bindings[1];
        ImageView imageView = (ImageView) bindings[2];
        CardImageBinding2 binding = new CardImageBinding2(null, view, cardView, imageView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 44: {
        if (!"layout/cell_bottom_info_type_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_bottom_info_type is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // As with index 38, no id table is passed, and length 4 has to cover indices 1 to 3.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, null);
        ImageView imageView = (ImageView) bindings[1];
        TextView textView = (TextView) bindings[2];
        View dividerView = (View) bindings[3];
        BottomInfoBinding binding = new BottomInfoBinding(null, view, imageView, textView, dividerView);
        binding.dirtyFlags = -1L;
        // The child views' tags are cleared along with the root's. The root is still taken from
        // bindings[0] because it is not a field of this binding.
        binding.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.textView.setTag(null);
        binding.dividerView.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 45: {
        if (!"layout/cell_bottom_messsage_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_bottom_messsage is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, LinkTextBinding2.viewsWithIds);
        LinkTextView linkTextView = (LinkTextView) bindings[1];
        LinkTextBinding2 binding = new LinkTextBinding2(null, view, linkTextView);
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 46: {
        if (!"layout/cell_calendar_read_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_calendar_read is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, ImageTextItem.viewsWithIds);
        ImageView imageView = (ImageView) bindings[2];
        TextView textView = (TextView) bindings[1];
        ImageTextItem binding = new ImageTextItem(null, view, imageView, textView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 47: {
        if (!"layout/cell_cancellaction_survey_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_cancellaction_survey is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ImageTextBinding4.viewsWithIds);
        ImageView imageView = (ImageView) bindings[2];
        TextView textView = (TextView) bindings[3];
        View spacerView = (View) bindings[1];
        ImageTextBinding4 binding = new ImageTextBinding4(null, view, imageView, textView, spacerView);
        binding.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 48: {
        if (!"layout/cell_category_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_category is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ImageLinearBinding.viewsWithIds);
        ImageView imageView = (ImageView) bindings[2];
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        TextView textView = (TextView) bindings[3];
        ImageLinearBinding binding = new ImageLinearBinding(null, view, imageView, linearLayout, textView);
        binding.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 49: {
        if (!"layout/cell_category_age_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_category_age is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, CardBinding.viewsWithIds);
        CardView cardView = (CardView) bindings[1];
        ImageView imageView = (ImageView) bindings[2];
        CardBinding binding = new CardBinding(null, view, cardView, imageView);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 50: {
        if (!"layout/cell_category_chip_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_category_chip is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The root view is itself the TextView. A length-1 array holds only the root, which is
        // index 0.
        TextView textView = (TextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        SingleTextBinding3 binding = new SingleTextBinding3(null, view, textView);
        binding.dirtyFlags = -1L;
        // Only one tag is cleared because the root is the only view in this binding.
        binding.textView.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      // Unknown indices return null instead of throwing, so callers have to handle a null result.
      default:
        return null;
    }
  }
}
