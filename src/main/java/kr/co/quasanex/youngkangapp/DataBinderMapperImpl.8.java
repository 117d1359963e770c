package kr.co.quasanex.youngkangapp;

import ai.onnxruntime.a_2;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import bindings.BannerCoverFirstBinding;
import bindings.BannerCoverFourthBinding;
import bindings.BannerCoverSecondBinding;
import bindings.BannerCoverThirdBinding;
import bindings.LayoutLibraryReadingBannerBindingImpl;
import bindings.LayoutLibraryRecordBindingImpl;
import bindings.LayoutMainHighlightBindingImpl;
import bindings.LayoutMainTabBindingImpl;
import bindings.LayoutMembershipInfoBindingImpl;
import bindings.LayoutMembershipInfoConversionBindingImpl;
import bindings.LayoutMembershipInfoPauseBindingImpl;
import bindings.LayoutMyReadContentBindingImpl;
import bindings.LayoutMyReadingStatusHistoryBindingImpl;
import bindings.LayoutMyReadingStatusMostActionBindingImpl;
import bindings.LayoutMyWelaaaAlertBindingImpl;
import bindings.LayoutMyWelaaaMembershipBannerBindingImpl;
import bindings.LayoutMyWelaaaSectionBindingImpl;
import bindings.LayoutPlaySppedBindingImpl;
import bindings.LayoutRatingBarBindingImpl;
import bindings.LayoutReadingCoverSecondTypeABindingImpl;
import bindings.LayoutReadingCoverSecondTypeBBindingImpl;
import bindings.LayoutReadingCoverThirdTypeABindingImpl;
import bindings.LayoutReadingCoverThirdTypeBBindingImpl;
import bindings.LayoutReadingHistoryBindingImpl;
import bindings.LayoutReadingRecordDetailBindingImpl;
import bindings.LayoutSearchHeaderBindingImpl;
import bindings.LayoutSearchHistoryBindingImpl;
import bindings.LayoutSearchHotKeywordBindingImpl;
import bindings.LayoutSearchNoResultBindingImpl;
import bindings.LayoutSleepTimerBindingImpl;
import bindings.LayoutSleepTimerBindingLandImpl;
import bindings.LayoutUsageBarBindingImpl;
import bindings.LayoutUsageBarMywelaaaBindingImpl;
import bindings.LayoutViewerAlertBindingImpl;
import bindings.LayoutViewerBottomMenuBindingImpl;
import bindings.SnackbarIconBindingImpl;
import bindings.SnackbarWelaaaBindingImpl;
import bindings.ViewBadgeMainBindingImpl;
import bindings.ViewBadgeMywelaaaBindingImpl;
import bindings.ViewChallengeBadgeBindingImpl;
import bindings.ViewChallengeBannerBindingImpl;
import bindings.ViewChallengeCategoryBindingImpl;
import bindings.ViewCheckTextBindingImpl;
import bindings.ViewCircleBindingImpl;
import bindings.ViewDetailFooterBindingImpl;
import bindings.ViewEpubChipBindingImpl;
import bindings.ViewEpubColorSelectionBoxBindingImpl;
import bindings.ViewEpubPopupMenuContainerBindingImpl;
import bindings.ViewEpubTabBindingImpl;
import bindings.ViewEpubTextSelectionBoxLargeBindingImpl;
import bindings.ViewEpubTextSelectionBoxSmallBindingImpl;
import bindings.ViewEpubValueControllerBindingImpl;
import bindings.ViewGuidePopupBindingImpl;
import bindings.ViewHorizontalProgressBindingImpl;
import bindings.ViewHorizontalRulerBindingImpl;

import java.util.ArrayList;
import java.util.List;
import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.wheel.VerticalWheelPickerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.view.ReadCalendarView;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for layout indices 301 to 350 after checking the root view's tag.
  public static ViewDataBinding createBinding(View view, int localizedLayoutId, Object tag) {
    // Only indices 301 to 350 are handled here. Any other value falls through to the default and
    // yields null rather than an exception.
    switch (localizedLayoutId) {
      case 301: {
        // Each layout id accepts only the exact tag string for its layout. A null or mismatched
        // tag throws IllegalArgumentException, with the received tag folded into the message,
        // before any view is cast.
        if (!"layout/layout_library_reading_banner_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_library_reading_banner is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object includes = LayoutLibraryReadingBannerBindingImpl.sIncludes;
        // The second argument is the slot count. Every index read below must stay in 0 to count-1,
        // so here 15 slots allow views[0] to views[14]. Adding a view to the layout means raising
        // this count.
        Object[] views = ViewDataBinding.mapBindings(null, view, 15, LayoutLibraryReadingBannerBindingImpl.sIncludes,
            LayoutLibraryReadingBannerBindingImpl.sViewsWithIds);
        CardView firstCard = (CardView) views[12];
        CardView secondCard = (CardView) views[6];
        ConstraintLayout bannerLayout = (ConstraintLayout) views[1];
        ImageView firstImage = (ImageView) views[7];
        ImageView secondImage = (ImageView) views[13];
        ImageView thirdImage = (ImageView) views[10];
        // Slots 2 to 5 hold bindings for included layouts, not plain views, so they are cast to
        // the cover binding types.
        BannerCoverFirstBinding firstCoverBinding = (BannerCoverFirstBinding) views[2];
        BannerCoverSecondBinding secondCoverBinding = (BannerCoverSecondBinding) views[3];
        BannerCoverThirdBinding thirdCoverBinding = (BannerCoverThirdBinding) views[4];
        BannerCoverFourthBinding fourthCoverBinding = (BannerCoverFourthBinding) views[5];
        TextView firstText = (TextView) views[11];
        TextView secondText = (TextView) views[9];
        TextView thirdText = (TextView) views[8];
        View divider = (View) views[14];
        LayoutLibraryReadingBannerBindingImpl binding = new LayoutLibraryReadingBannerBindingImpl(null, view,
            firstCard, secondCard, bannerLayout, firstImage, secondImage, firstCoverBinding, secondCoverBinding,
            thirdCoverBinding, fourthCoverBinding, firstText, secondText, thirdText, divider);
        // -1L sets all 64 bits of the dirty mask, so every binding expression is treated as
        // changed on the first evaluation.
        binding.mDirtyFlags = -1L;
        binding.contentLayout.setTag(null);
        // Each of the four cover bindings that is present gets its n_2 set to this outer binding.
        // The null checks let any cover slot be absent without failing.
        ViewDataBinding containedFirst = binding.firstCover;
        if (containedFirst != null) {
          containedFirst.n_2 = binding;
        }
        ViewDataBinding containedSecond = binding.secondCover;
        if (containedSecond != null) {
          containedSecond.n_2 = binding;
        }
        ViewDataBinding containedThird = binding.thirdCover;
        if (containedThird != null) {
          containedThird.n_2 = binding;
        }
        ViewDataBinding containedFourth = binding.fourthCover;
        if (containedFourth != null) {
          containedFourth.n_2 = binding;
        }
        ((ConstraintLayout) views[0]).setTag(null);
        // V and N run only after all fields and contained links are set, and in this order in
        // every case, so keep that sequence.
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 302: {
        if (!"layout/layout_library_record_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_library_record is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutLibraryRecordBindingImpl.sViewsWithIds;
        // This layout has no included layouts, so null is passed where case 301 passes sIncludes.
        // Seven slots cover indices 0 to 6.
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, LayoutLibraryRecordBindingImpl.sViewsWithIds);
        LinearLayout firstLayout = (LinearLayout) views[5];
        LinearLayout secondLayout = (LinearLayout) views[3];
        LinearLayout thirdLayout = (LinearLayout) views[1];
        TextView firstText = (TextView) views[6];
        TextView secondText = (TextView) views[4];
        TextView thirdText = (TextView) views[2];
        LayoutLibraryRecordBindingImpl binding = new LayoutLibraryRecordBindingImpl(null, view, firstLayout,
            secondLayout, thirdLayout, firstText, secondText, thirdText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 303: {
        if (!"layout/layout_main_highlight_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_main_highlight is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutMainHighlightBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, LayoutMainHighlightBindingImpl.sViewsWithIds);
        ImageView image = (ImageView) views[1];
        AutoRollingView rollingView = (AutoRollingView) views[2];
        ViewPager2 pager = (ViewPager2) views[3];
        LayoutMainHighlightBindingImpl binding = new LayoutMainHighlightBindingImpl(null, view, image, rollingView,
            pager);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 304: {
        if (!"layout/layout_main_tab_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_main_tab is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutMainTabBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, LayoutMainTabBindingImpl.sViewsWithIds);
        ImageView firstImage = (ImageView) views[1];
        ImageView secondImage = (ImageView) views[2];
        View divider = (View) views[3];
        LayoutMainTabBindingImpl binding = new LayoutMainTabBindingImpl(null, view, firstImage, secondImage,
            divider);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 305: {
        if (!"layout/layout_membership_info_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_membership_info is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutMembershipInfoBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, LayoutMembershipInfoBindingImpl.sViewsWithIds);
        CardView card = (CardView) views[5];
        LinearLayout layout = (LinearLayout) views[4];
        TextView firstText = (TextView) views[1];
        TextView secondText = (TextView) views[2];
        TextView thirdText = (TextView) views[3];
        LayoutMembershipInfoBindingImpl binding = new LayoutMembershipInfoBindingImpl(null, view, card, layout,
            firstText, secondText, thirdText);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 306: {
        if (!"layout/layout_membership_info_conversion_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_membership_info_conversion is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutMembershipInfoConversionBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, LayoutMembershipInfoConversionBindingImpl.sViewsWithIds);
        LinearLayout innerLayout = (LinearLayout) views[2];
        // Here the root view at slot 0 is also a constructor field, so its tag is cleared through
        // the field rather than through views[0].
        LinearLayout rootLayout = (LinearLayout) views[0];
        TextView text = (TextView) views[1];
        LayoutMembershipInfoConversionBindingImpl binding = new LayoutMembershipInfoConversionBindingImpl(null,
            view, innerLayout, rootLayout, text);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 307: {
        if (!"layout/layout_membership_info_pause_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_membership_info_pause is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutMembershipInfoPauseBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, LayoutMembershipInfoPauseBindingImpl.sViewsWithIds);
        LinearLayout innerLayout = (LinearLayout) views[2];
        LinearLayout rootLayout = (LinearLayout) views[0];
        TextView text = (TextView) views[1];
        LayoutMembershipInfoPauseBindingImpl binding = new LayoutMembershipInfoPauseBindingImpl(null, view,
            innerLayout, rootLayout, text);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 308: {
        if (!"layout/layout_my_read_content_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_my_read_content is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutMyReadContentBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 10, null, LayoutMyReadContentBindingImpl.sViewsWithIds);
        ReadCalendarView calendar = (ReadCalendarView) views[9];
        CardView card = (CardView) views[1];
        ConstraintLayout layout = (ConstraintLayout) views[2];
        ContentsCoverWidthFixView cover = (ContentsCoverWidthFixView) views[8];
        TextView firstText = (TextView) views[5];
        TextView secondText = (TextView) views[3];
        TextView thirdText = (TextView) views[7];
        TextView fourthText = (TextView) views[4];
        TextView fifthText = (TextView) views[6];
        LayoutMyReadContentBindingImpl binding = new LayoutMyReadContentBindingImpl(null, view, calendar, card,
            cover, firstText, secondText, thirdText, fourthText, fifthText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 309:
        if (!"layout/layout_my_reading_status_history_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_my_reading_status_history is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // This layout's binding is built by a constructor that takes only the root view. There is
        // no slot unpacking here, only the tag check.
        return new LayoutMyReadingStatusHistoryBindingImpl(view);
      case 310: {
        if (!"layout/layout_my_reading_status_most_action_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_my_reading_status_most_action is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutMyReadingStatusMostActionBindingImpl.sViewsWithIds;
        // 37 slots are needed because the highest index read is views[36].
        Object[] views = ViewDataBinding.mapBindings(null, view, 37, null, LayoutMyReadingStatusMostActionBindingImpl.sViewsWithIds);
        Button firstButton = (Button) views[36];
        Button secondButton = (Button) views[9];
        Button thirdButton = (Button) views[17];
        Button fourthButton = (Button) views[26];
        CardView firstCard = (CardView) views[13];
        CardView secondCard = (CardView) views[22];
        CardView thirdCard = (CardView) views[5];
        ConstraintLayout firstSection = (ConstraintLayout) views[27];
        ConstraintLayout secondSection = (ConstraintLayout) views[35];
        ConstraintLayout thirdSection = (ConstraintLayout) views[16];
        ConstraintLayout fourthSection = (ConstraintLayout) views[25];
        ConstraintLayout fifthSection = (ConstraintLayout) views[8];
        ConstraintLayout sixthSection = (ConstraintLayout) views[10];
        ConstraintLayout seventhSection = (ConstraintLayout) views[19];
        ConstraintLayout eighthSection = (ConstraintLayout) views[2];
        ImageView firstImage = (ImageView) views[14];
        ImageView secondImage = (ImageView) views[23];
        ImageView thirdImage = (ImageView) views[6];
        LinearLayout firstRow = (LinearLayout) views[18];
        LinearLayout secondRow = (LinearLayout) views[29];
        LinearLayout thirdRow = (LinearLayout) views[12];
        LinearLayout fourthRow = (LinearLayout) views[21];
        LinearLayout fifthRow = (LinearLayout) views[4];
        LinearLayout sixthRow = (LinearLayout) views[30];
        LinearLayout rootLayout = (LinearLayout) views[0];
        LinearLayout contentLayout = (LinearLayout) views[1];
        TextView firstText = (TextView) views[34];
        TextView secondText = (TextView) views[32];
        TextView thirdText = (TextView) views[15];
        TextView fourthText = (TextView) views[24];
        TextView fifthText = (TextView) views[7];
        TextView sixthText = (TextView) views[31];
        TextView seventhText = (TextView) views[33];
        View firstDivider = (View) views[28];
        View secondDivider = (View) views[11];
        View thirdDivider = (View) views[20];
        View fourthDivider = (View) views[3];
        LayoutMyReadingStatusMostActionBindingImpl binding = new LayoutMyReadingStatusMostActionBindingImpl(null,
            view, firstButton, secondButton, thirdButton, fourthButton, firstSection, secondSection, thirdSection,
            fourthSection, fifthSection, sixthSection, seventhSection, eighthSection, firstImage, secondImage,
            thirdImage, firstRow, rootLayout, contentLayout, firstText, secondText, thirdText, fourthText, fifthText,
            sixthText, seventhText, firstDivider, secondDivider, thirdDivider, fourthDivider);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 311: {
        if (!"layout/layout_my_welaaa_alert_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_my_welaaa_alert is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutMyWelaaaAlertBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, LayoutMyWelaaaAlertBindingImpl.sViewsWithIds);
        ImageView iconImage = (ImageView) views[1];
        ImageView closeImage = (ImageView) views[4];
        ConstraintLayout alertLayout = (ConstraintLayout) views[0];
        TextView messageText = (TextView) views[3];
        TextView titleText = (TextView) views[2];
        // This constructor takes the root view first and null last, unlike most cases, where null
        // comes first.
        LayoutMyWelaaaAlertBindingImpl binding = new LayoutMyWelaaaAlertBindingImpl(view, iconImage, messageText,
            titleText, alertLayout, null);
        binding.mDirtyFlags = -1L;
        // With no sViewsWithIds passed, the child views are reached by their tags, so each one has
        // its tag cleared, not only the root.
        binding.iconImage.setTag(null);
        ((ConstraintLayout) binding.alertLayout).setTag(null);
        ((TextView) binding.messageText).setTag(null);
        ((TextView) binding.titleText).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 312: {
        if (!"layout/layout_my_welaaa_membership_banner_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_my_welaaa_membership_banner is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutMyWelaaaMembershipBannerBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, LayoutMyWelaaaMembershipBannerBindingImpl.sViewsWithIds);
        View firstView = (View) views[3];
        View secondView = (View) views[1];
        View thirdView = (View) views[2];
        LayoutMyWelaaaMembershipBannerBindingImpl binding = new LayoutMyWelaaaMembershipBannerBindingImpl(null,
            view, firstView, secondView, thirdView);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 313: {
        if (!"layout/layout_my_welaaa_section_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_my_welaaa_section is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutMyWelaaaSectionBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, LayoutMyWelaaaSectionBindingImpl.sViewsWithIds);
        RecyclerView list = (RecyclerView) views[2];
        TextView titleText = (TextView) views[1];
        LayoutMyWelaaaSectionBindingImpl binding = new LayoutMyWelaaaSectionBindingImpl(null, view, list,
            titleText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 314:
        if (!"layout/layout_play_spped_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_play_spped is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new LayoutPlaySppedBindingImpl(view);
      case 315: {
        if (!"layout/layout_rating_bar_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_rating_bar is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // A single slot means only the root at index 0 is collected.
        LinearLayout rootLayout = (LinearLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        LayoutRatingBarBindingImpl binding = new LayoutRatingBarBindingImpl(null, view, rootLayout);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 316: {
        if (!"layout/layout_reading_cover_second_type_a_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_reading_cover_second_type_a is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutReadingCoverSecondTypeABindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, LayoutReadingCoverSecondTypeABindingImpl.sViewsWithIds);
        CardView firstCard = (CardView) views[1];
        CardView secondCard = (CardView) views[4];
        ImageView firstImage = (ImageView) views[2];
        ImageView secondImage = (ImageView) views[5];
        View firstOverlay = (View) views[6];
        View secondOverlay = (View) views[3];
        LayoutReadingCoverSecondTypeABindingImpl binding = new LayoutReadingCoverSecondTypeABindingImpl(null, view,
            firstImage, secondImage, firstOverlay, secondOverlay);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 317: {
        if (!"layout/layout_reading_cover_second_type_b_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_reading_cover_second_type_b is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutReadingCoverSecondTypeBBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, LayoutReadingCoverSecondTypeBBindingImpl.sViewsWithIds);
        CardView firstCard = (CardView) views[1];
        CardView secondCard = (CardView) views[4];
        ImageView firstImage = (ImageView) views[2];
        ImageView secondImage = (ImageView) views[5];
        View firstOverlay = (View) views[6];
        View secondOverlay = (View) views[3];
        LayoutReadingCoverSecondTypeBBindingImpl binding = new LayoutReadingCoverSecondTypeBBindingImpl(null, view,
            firstImage, secondImage, firstOverlay, secondOverlay);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 318: {
        if (!"layout/layout_reading_cover_third_type_a_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_reading_cover_third_type_a is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutReadingCoverThirdTypeABindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 10, null, LayoutReadingCoverThirdTypeABindingImpl.sViewsWithIds);
        CardView firstCard = (CardView) views[1];
        CardView secondCard = (CardView) views[4];
        CardView thirdCard = (CardView) views[7];
        ImageView firstImage = (ImageView) views[2];
        ImageView secondImage = (ImageView) views[5];
        ImageView thirdImage = (ImageView) views[8];
        View firstOverlay = (View) views[9];
        View secondOverlay = (View) views[3];
        View thirdOverlay = (View) views[6];
        LayoutReadingCoverThirdTypeABindingImpl binding = new LayoutReadingCoverThirdTypeABindingImpl(null, view,
            firstImage, secondImage, thirdImage, firstOverlay, secondOverlay, thirdOverlay);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 319: {
        if (!"layout/layout_reading_cover_third_type_b_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_reading_cover_third_type_b is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutReadingCoverThirdTypeBBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 10, null, LayoutReadingCoverThirdTypeBBindingImpl.sViewsWithIds);
        CardView firstCard = (CardView) views[1];
        CardView secondCard = (CardView) views[4];
        CardView thirdCard = (CardView) views[7];
        ImageView firstImage = (ImageView) views[2];
        ImageView secondImage = (ImageView) views[5];
        ImageView thirdImage = (ImageView) views[8];
        View firstOverlay = (View) views[9];
        View secondOverlay = (View) views[3];
        View thirdOverlay = (View) views[6];
        LayoutReadingCoverThirdTypeBBindingImpl binding = new LayoutReadingCoverThirdTypeBBindingImpl(null, view,
            firstImage, secondImage, thirdImage, firstOverlay, secondOverlay, thirdOverlay);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 320: {
        if (!"layout/layout_reading_history_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_reading_history is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutReadingHistoryBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, LayoutReadingHistoryBindingImpl.sViewsWithIds);
        RecyclerView list = (RecyclerView) views[2];
        View divider = (View) views[1];
        LayoutReadingHistoryBindingImpl binding = new LayoutReadingHistoryBindingImpl(null, view, list, divider);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 321:
        if (!"layout/layout_reading_record_detail_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_reading_record_detail is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new LayoutReadingRecordDetailBindingImpl(view);
      case 322: {
        if (!"layout/layout_search_header_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_search_header is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutSearchHeaderBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, LayoutSearchHeaderBindingImpl.sViewsWithIds);
        ConstraintLayout headerLayout = (ConstraintLayout) views[1];
        EditText searchInput = (EditText) views[4];
        ImageView firstImage = (ImageView) views[2];
        ImageView secondImage = (ImageView) views[5];
        ImageView thirdImage = (ImageView) views[6];
        View divider = (View) views[3];
        LayoutSearchHeaderBindingImpl binding = new LayoutSearchHeaderBindingImpl(null, view, searchInput,
            firstImage, secondImage, thirdImage, divider);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 323: {
        if (!"layout/layout_search_history_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_search_history is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutSearchHistoryBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, LayoutSearchHistoryBindingImpl.sViewsWithIds);
        ConstraintLayout headerLayout = (ConstraintLayout) views[1];
        RecyclerView list = (RecyclerView) views[3];
        TextView firstText = (TextView) views[2];
        TextView secondText = (TextView) views[4];
        LayoutSearchHistoryBindingImpl binding = new LayoutSearchHistoryBindingImpl(null, view, list, firstText,
            secondText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 324: {
        if (!"layout/layout_search_hot_keyword_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_search_hot_keyword is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutSearchHotKeywordBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, LayoutSearchHotKeywordBindingImpl.sViewsWithIds);
        RecyclerView list = (RecyclerView) views[1];
        LayoutSearchHotKeywordBindingImpl binding = new LayoutSearchHotKeywordBindingImpl(null, view, list);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 325: {
        if (!"layout/layout_search_no_result_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_search_no_result is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutSearchNoResultBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, LayoutSearchNoResultBindingImpl.sViewsWithIds);
        Button button = (Button) views[4];
        ImageView image = (ImageView) views[1];
        TextView firstText = (TextView) views[2];
        TextView secondText = (TextView) views[3];
        LayoutSearchNoResultBindingImpl binding = new LayoutSearchNoResultBindingImpl(null, view, button);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 326: {
        // The same layout id serves two configurations, told apart by the tag prefix. The
        // "layout/" tag builds the default binding, and the "layout-land/" tag below builds the
        // landscape one.
        if ("layout/layout_sleep_timer_0".equals(tag)) {
          Object viewsWithIds = LayoutSleepTimerBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 11, null, LayoutSleepTimerBindingImpl.sViewsWithIds);
          LinearLayout switchLayout = (LinearLayout) views[6];
          LinearLayout rootLayout = (LinearLayout) views[0];
          FrameLayout frame = (FrameLayout) views[2];
          LinearLayout pickerLayout = (LinearLayout) views[3];
          VerticalWheelPickerView firstPicker = (VerticalWheelPickerView) views[4];
          VerticalWheelPickerView secondPicker = (VerticalWheelPickerView) views[5];
          SwitchCompat timerSwitch = (SwitchCompat) views[8];
          TextView firstText = (TextView) views[10];
          TextView secondText = (TextView) views[7];
          TextView thirdText = (TextView) views[9];
          TextView fourthText = (TextView) views[1];
          LayoutSleepTimerBindingImpl binding = new LayoutSleepTimerBindingImpl(null, view, switchLayout,
              rootLayout, pickerLayout, firstPicker, secondPicker, timerSwitch, firstText, thirdText);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
        // Only the landscape tag is accepted at this point. Any tag that is neither of the two
        // throws.
        if (!"layout-land/layout_sleep_timer_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_sleep_timer is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutSleepTimerBindingLandImpl.sViewsWithIds;
        // The landscape variant reads the same 11 slots at the same indices as the default
        // variant. Its layout must keep that slot order.
        Object[] views = ViewDataBinding.mapBindings(null, view, 11, null, LayoutSleepTimerBindingLandImpl.sViewsWithIds);
        LinearLayout switchLayout = (LinearLayout) views[6];
        LinearLayout rootLayout = (LinearLayout) views[0];
        FrameLayout frame = (FrameLayout) views[2];
        LinearLayout pickerLayout = (LinearLayout) views[3];
        VerticalWheelPickerView firstPicker = (VerticalWheelPickerView) views[4];
        VerticalWheelPickerView secondPicker = (VerticalWheelPickerView) views[5];
        SwitchCompat timerSwitch = (SwitchCompat) views[8];
        TextView firstText = (TextView) views[10];
        TextView secondText = (TextView) views[7];
        TextView thirdText = (TextView) views[9];
        TextView fourthText = (TextView) views[1];
        LayoutSleepTimerBindingLandImpl binding = new LayoutSleepTimerBindingLandImpl(null, view, switchLayout,
            rootLayout, pickerLayout, firstPicker, secondPicker, timerSwitch, firstText, thirdText);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 327: {
        if (!"layout/layout_usage_bar_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_usage_bar is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutUsageBarBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, LayoutUsageBarBindingImpl.sViewsWithIds);
        LinearLayout rootLayout = (LinearLayout) views[0];
        LinearLayout barLayout = (LinearLayout) views[2];
        TextView firstText = (TextView) views[1];
        TextView secondText = (TextView) views[3];
        LayoutUsageBarBindingImpl binding = new LayoutUsageBarBindingImpl(null, view, rootLayout, barLayout,
            firstText, secondText);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 328: {
        if (!"layout/layout_usage_bar_lorsavio_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_usage_bar_lorsavio is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LayoutUsageBarMywelaaaBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, LayoutUsageBarMywelaaaBindingImpl.sViewsWithIds);
        LinearLayout rootLayout = (LinearLayout) views[0];
        LinearLayout barLayout = (LinearLayout) views[2];
        TextView firstText = (TextView) views[1];
        TextView secondText = (TextView) views[3];
        LayoutUsageBarMywelaaaBindingImpl binding = new LayoutUsageBarMywelaaaBindingImpl(null, view, rootLayout);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) binding.rootLayout).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 329: {
        if (!"layout/layout_viewer_alert_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_viewer_alert is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Null view-ids means no views are looked up by id. Every child used here is a tagged
        // view, so each has its tag cleared after construction.
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, null);
        ImageView iconImage = (ImageView) views[1];
        ImageView closeImage = (ImageView) views[4];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        TextView messageText = (TextView) views[3];
        TextView titleText = (TextView) views[2];
        LayoutViewerAlertBindingImpl binding = new LayoutViewerAlertBindingImpl(null, view, iconImage, closeImage,
            rootLayout, messageText, titleText);
        binding.mDirtyFlags = -1L;
        binding.iconImage.setTag(null);
        binding.closeImage.setTag(null);
        binding.rootLayout.setTag(null);
        binding.messageText.setTag(null);
        binding.titleText.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 330:
        if (!"layout/layout_viewer_bottom_menu_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for layout_viewer_bottom_menu is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new LayoutViewerBottomMenuBindingImpl(view);
      case 331: {
        if (!"layout/snackbar_icon_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for snackbar_icon is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = SnackbarIconBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, SnackbarIconBindingImpl.sViewsWithIds);
        ImageView icon = (ImageView) views[1];
        TextView messageText = (TextView) views[2];
        SnackbarIconBindingImpl binding = new SnackbarIconBindingImpl(null, view, icon, messageText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 332: {
        if (!"layout/snackbar_welaaa_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for snackbar_welaaa is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = SnackbarWelaaaBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, SnackbarWelaaaBindingImpl.sViewsWithIds);
        ConstraintLayout contentLayout = (ConstraintLayout) views[1];
        TextView firstText = (TextView) views[2];
        TextView secondText = (TextView) views[3];
        SnackbarWelaaaBindingImpl binding = new SnackbarWelaaaBindingImpl(null, view, contentLayout, firstText,
            secondText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 333: {
        if (!"layout/view_badge_main_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_badge_main is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ViewBadgeMainBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 9, null, ViewBadgeMainBindingImpl.sViewsWithIds);
        CardView card = (CardView) views[1];
        ConstraintLayout badgeLayout = (ConstraintLayout) views[2];
        ImageView firstImage = (ImageView) views[4];
        ImageView secondImage = (ImageView) views[3];
        ImageView thirdImage = (ImageView) views[5];
        HorizontalProgressBar progressBar = (HorizontalProgressBar) views[7];
        TextView firstText = (TextView) views[8];
        TextView secondText = (TextView) views[6];
        ViewBadgeMainBindingImpl binding = new ViewBadgeMainBindingImpl(null, view, firstImage, thirdImage,
            progressBar, firstText, secondText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 334: {
        if (!"layout/view_badge_lorsavio_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_badge_lorsavio is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ViewBadgeMywelaaaBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, ViewBadgeMywelaaaBindingImpl.sViewsWithIds);
        ConstraintLayout badgeLayout = (ConstraintLayout) views[1];
        ImageView firstImage = (ImageView) views[3];
        ImageView secondImage = (ImageView) views[2];
        TextView firstText = (TextView) views[5];
        TextView secondText = (TextView) views[4];
        // Unlike its siblings, this binding is built from the root view, 0 and null. The unpacked
        // slots are read only for their casts.
        ViewBadgeMywelaaaBindingImpl binding = new ViewBadgeMywelaaaBindingImpl(view, 0, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 335: {
        if (!"layout/view_challenge_badge_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_challenge_badge is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ViewChallengeBadgeBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, ViewChallengeBadgeBindingImpl.sViewsWithIds);
        HorizontalProgressBar progressBar = (HorizontalProgressBar) views[3];
        ImageView image = (ImageView) views[1];
        TextView firstText = (TextView) views[2];
        TextView secondText = (TextView) views[4];
        ViewChallengeBadgeBindingImpl binding = new ViewChallengeBadgeBindingImpl(null, view, progressBar, image,
            firstText, secondText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 336: {
        if (!"layout/view_challenge_banner_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_challenge_banner is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ViewChallengeBannerBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, ViewChallengeBannerBindingImpl.sViewsWithIds);
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        ImageView image = (ImageView) views[3];
        TextView firstText = (TextView) views[2];
        TextView secondText = (TextView) views[1];
        ViewChallengeBannerBindingImpl binding = new ViewChallengeBannerBindingImpl(null, view, rootLayout);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 337: {
        if (!"layout/view_challenge_category_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_challenge_category is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ViewChallengeCategoryBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, ViewChallengeCategoryBindingImpl.sViewsWithIds);
        RecyclerView list = (RecyclerView) views[2];
        TextView titleText = (TextView) views[1];
        View divider = (View) views[3];
        ViewChallengeCategoryBindingImpl binding = new ViewChallengeCategoryBindingImpl(null, view, list, titleText,
            divider);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 338: {
        if (!"layout/view_check_text_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_check_text is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, null);
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        ImageView checkImage = (ImageView) views[1];
        TextView labelText = (TextView) views[2];
        View underline = (View) views[3];
        ViewCheckTextBindingImpl binding = new ViewCheckTextBindingImpl(null, view, rootLayout, checkImage,
            labelText, underline);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.checkImage.setTag(null);
        binding.labelText.setTag(null);
        binding.underline.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 339: {
        if (!"layout/view_circle_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_circle is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, null);
        ImageView circleImage = (ImageView) views[1];
        ViewCircleBindingImpl binding = new ViewCircleBindingImpl(null, view, circleImage);
        binding.mDirtyFlags = -1L;
        binding.circleImage.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 340: {
        if (!"layout/view_detail_footer_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_detail_footer is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // With a one-slot array, index 0 is the root. Its cast type must match the root element of
        // the layout.
        FrameLayout rootLayout = (FrameLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        ViewDetailFooterBindingImpl binding = new ViewDetailFooterBindingImpl(null, view, rootLayout);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 341:
        if (!"layout/view_epub_chip_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_epub_chip is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ViewEpubChipBindingImpl(view);
      case 342:
        if (!"layout/view_epub_color_selection_box_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_epub_color_selection_box is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ViewEpubColorSelectionBoxBindingImpl(view);
      case 343: {
        if (!"layout/view_epub_popup_menu_container_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_epub_popup_menu_container is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        LinearLayout rootLayout = (LinearLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        ViewEpubPopupMenuContainerBindingImpl binding = new ViewEpubPopupMenuContainerBindingImpl(null, view,
            rootLayout);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 344:
        if (!"layout/view_epub_tab_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_epub_tab is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ViewEpubTabBindingImpl(view);
      case 345:
        if (!"layout/view_epub_text_selection_box_large_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_epub_text_selection_box_large is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ViewEpubTextSelectionBoxLargeBindingImpl(view);
      case 346:
        if (!"layout/view_epub_text_selection_box_small_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_epub_text_selection_box_small is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new ViewEpubTextSelectionBoxSmallBindingImpl(view);
      case 347: {
        if (!"layout/view_epub_value_controller_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_epub_value_controller is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, null);
        ViewerCircleView startCircle = (ViewerCircleView) views[1];
        ViewerCircleView endCircle = (ViewerCircleView) views[3];
        ViewerSeekBar seekBar = (ViewerSeekBar) views[2];
        ViewEpubValueControllerBindingImpl binding = new ViewEpubValueControllerBindingImpl(null, view, startCircle,
            endCircle, seekBar);
        binding.mDirtyFlags = -1L;
        binding.startCircle.setTag(null);
        binding.endCircle.setTag(null);
        binding.seekBar.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 348: {
        if (!"layout/view_guide_popup_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_guide_popup is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ViewGuidePopupBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, ViewGuidePopupBindingImpl.sViewsWithIds);
        ConstraintLayout popupLayout = (ConstraintLayout) views[1];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        ImageView firstImage = (ImageView) views[4];
        ImageView secondImage = (ImageView) views[3];
        TextView messageText = (TextView) views[2];
        ViewGuidePopupBindingImpl binding = new ViewGuidePopupBindingImpl(null, view, popupLayout, rootLayout,
            firstImage, messageText);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 349: {
        if (!"layout/view_horizontal_progress_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_horizontal_progress is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ViewHorizontalProgressBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, ViewHorizontalProgressBindingImpl.sViewsWithIds);
        LinearLayout progressLayout = (LinearLayout) views[1];
        View firstBar = (View) views[3];
        View secondBar = (View) views[2];
        ViewHorizontalProgressBindingImpl binding = new ViewHorizontalProgressBindingImpl(null, view,
            progressLayout, firstBar, secondBar);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 350: {
        if (!"layout/view_horizontal_ruler_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for view_horizontal_ruler is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ViewHorizontalRulerBindingImpl.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, ViewHorizontalRulerBindingImpl.sViewsWithIds);
        RecyclerView list = (RecyclerView) views[1];
        ViewHorizontalRulerBindingImpl binding = new ViewHorizontalRulerBindingImpl(null, view, list);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      // An unknown index returns null, which a caller can take as meaning this mapper has no
      // binding for it.
      default:
        return null;
    }
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two dependent mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Dependency mappers are returned in this order: the base adapters mapper first, then the epub
    // module mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kr.co.quasanex.youngkangapp.epub.DataBinderMapperImpl());
    return result;
  }
}
