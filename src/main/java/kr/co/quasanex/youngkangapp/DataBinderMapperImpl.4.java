package kr.co.quasanex.youngkangapp;

import app.databinding.PressableRowBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.PressableItemBinding;
import app.databinding.SectionItemBinding;
import app.databinding.TeacherCardBinding;
import app.databinding.ImageTextBinding2;
import app.databinding.TextBinding;
import app.databinding.TwoTextItem;
import app.databinding.ImageLayoutItem;
import app.databinding.SingleImageBinding;
import app.databinding.SimpleBinding2;
import app.databinding.ImageBinding3;
import app.databinding.ThreeTextBinding;
import app.databinding.ImageLayoutBinding2;
import app.databinding.ThreeIconBinding;
import app.databinding.CurationItemBinding3;
import app.databinding.CharacterListItemBinding;
import app.databinding.SupportSectionBinding;
import app.databinding.MyInfoBinding;
import app.databinding.ImageTextBinding6;
import app.databinding.StatusItemBinding2;
import app.databinding.LottieCardBinding;
import app.databinding.LabelDividerDetailBinding;
import app.databinding.PressedAlphaListBinding;
import app.databinding.GridLayoutBinding;
import app.databinding.CircleProgressBinding2;
import app.databinding.ActivityItemBinding2;
import app.databinding.SimpleItemBinding;
import app.databinding.CoverWidthBinding;
import app.databinding.FourTextContentBinding;
import app.databinding.CardConstraintContentBinding;
import app.databinding.ButtonBinding3;
import app.databinding.ReadingHistoryItemBinding;
import app.databinding.ReadingYearBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ContentDetailBinding4;
import app.databinding.CardGridBinding4;
import app.databinding.ReviewBinding3;
import app.databinding.TextPairBinding;
import app.databinding.TextBinding3;
import app.databinding.DialogInputBinding;
import app.databinding.ExtendedImageTextBinding;
import app.databinding.PressableItemBinding2;
import app.databinding.IconRowBinding2;
import app.databinding.ButtonCardBinding;
import app.databinding.FrameContainerBinding2;
import app.databinding.CardActionsIdsBinding;
import app.databinding.ToolbarRecordBinding;
import app.databinding.ThreeTextBindingImpl;
import app.databinding.EmptyBinding2;

import ai.onnxruntime.a_2;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import kr.co.quasanex.youngkangapp.common.view.RoundedImageView;
import kr.co.quasanex.youngkangapp.common.view.WelaaaCircleProgressBar;
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview;

/**
 * Maps cell layout indices to their generated bindings. Each index has exactly one expected tag
 * string, and each case reads views by fixed positions. If a layout file changes, its case here
 * must change with it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for the cell layouts with index 101 to 150 after checking the root view's tag.
   * Returns null for any other index.
   */
  public static ViewDataBinding createCellBinding(View view, int layoutIndex, Object tag) {
    // Only indices 101 to 150 are handled. Any other index falls through to default and yields
    // null, so callers must handle null rather than expect an exception.
    switch (layoutIndex) {
      case 101: {
        // The tag check runs before any view is read. A mismatched tag, including a null tag,
        // always throws IllegalArgumentException, and no binding is built.
        if (!"layout/cell_horizontal_title_content_0".equals(tag)) {
          // The message is built from the received tag and a fixed prefix that names the expected
          // layout, so a failure report shows what actually arrived.
          String message = a_2.n(tag, "The tag for cell_horizontal_title_content is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ImageTextBinding2.sViewsWithIds;
        // The count passed here sets how many slots the returned array has. With 4, the valid
        // positions are 0 to 3, so every index read below must stay under this count.
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, ImageTextBinding2.sViewsWithIds);
        // Positions are fixed per layout. Slot 0 is always the root, and the others must match the
        // view type cast here or a ClassCastException is thrown.
        ImageView image = (ImageView) views[3];
        TextView contentText = (TextView) views[2];
        TextView titleText = (TextView) views[1];
        ImageTextBinding2 binding = new ImageTextBinding2(null, view, image, contentText, titleText);
        // -1L has every one of the 64 bits set, so every flag starts out marked before the first
        // pass.
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // This and the next call come after the dirty flags and tag clearing in every case. Keep
        // that order when adding a case.
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 102: {
        if (!"layout/cell_hot_keyword_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_hot_keyword is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = TwoTextItem.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, TwoTextItem.sViewsWithIds);
        TextView rankText = (TextView) views[1];
        TextView keywordText = (TextView) views[2];
        TwoTextItem binding = new TwoTextItem(null, view, rankText, keywordText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 103: {
        if (!"layout/cell_kids_theme_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_kids_theme is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = SingleImageBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, SingleImageBinding.sViewsWithIds);
        CardView themeCard = (CardView) views[1];
        ImageView themeImage = (ImageView) views[2];
        SingleImageBinding binding = new SingleImageBinding(null, view, themeImage);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 104: {
        if (!"layout/cell_library_tutorial_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_library_tutorial is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ImageBinding3.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, ImageBinding3.sViewsWithIds);
        ImageView tutorialImage = (ImageView) views[1];
        ImageBinding3 binding = new ImageBinding3(null, view, tutorialImage);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 105: {
        if (!"layout/cell_line_banner_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_line_banner is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ImageLayoutBinding2.sViewsWithIds;
        // The root at slot 0 is also passed to the constructor, so its tag is cleared through the
        // binding field below instead of through the array.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, ImageLayoutBinding2.sViewsWithIds);
        ImageView bannerIcon = (ImageView) views[2];
        RoundedImageView bannerImage = (RoundedImageView) views[1];
        ConstraintLayout bannerLayout = (ConstraintLayout) views[0];
        // This constructor takes the view first and null last, unlike most cases, which pass null
        // first. Keep the argument order as each binding class declares it.
        ImageLayoutBinding2 binding = new ImageLayoutBinding2(view, bannerIcon, bannerLayout, null);
        binding.mDirtyFlags = -1L;
        binding.bannerContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 106:
        if (!"layout/cell_main_curation_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_main_curation is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // This binding takes only the root view. No view array is read or tag cleared in this
        // method for this layout.
        return new CurationItemBinding3(view);
      case 107:
        if (!"layout/cell_main_footer_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_main_footer is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Like the case for 106, this constructs the binding straight from the view. Only the tag
        // check happens here.
        return new SupportSectionBinding(view);
      case 108: {
        if (!"layout/cell_main_keyword_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_main_keyword is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ImageTextBinding6.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, ImageTextBinding6.sViewsWithIds);
        CardView keywordCard = (CardView) views[2];
        Space topSpace = (Space) views[1];
        ImageView keywordImage = (ImageView) views[3];
        TextView keywordText = (TextView) views[4];
        ImageTextBinding6 binding = new ImageTextBinding6(null, view, keywordImage, keywordText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 109: {
        if (!"layout/cell_main_keyword_wide_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_main_keyword_wide is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LottieCardBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, LottieCardBinding.sViewsWithIds);
        CardView keywordCard = (CardView) views[2];
        Space topSpace = (Space) views[1];
        ImageView keywordImage = (ImageView) views[4];
        LottieAnimationView keywordAnimation = (LottieAnimationView) views[3];
        TextView keywordText = (TextView) views[5];
        LottieCardBinding binding = new LottieCardBinding(null, view, keywordImage, keywordAnimation, keywordText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 110: {
        if (!"layout/cell_main_ranking_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_main_ranking is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = PressedAlphaListBinding.sViewsWithIds;
        // Twenty slots means valid positions 0 to 19. The three ranked items use interleaved
        // positions, for example thumbnails at 5, 11 and 16, so positions cannot be inferred from
        // the order of the items.
        Object[] views = ViewDataBinding.mapBindings(null, view, 20, null, PressedAlphaListBinding.sViewsWithIds);
        ImageView firstThumbnail = (ImageView) views[5];
        ImageView secondThumbnail = (ImageView) views[11];
        ImageView thirdThumbnail = (ImageView) views[16];
        ImageView firstBadge = (ImageView) views[9];
        FrameLayout firstThumbnailFrame = (FrameLayout) views[4];
        FrameLayout secondThumbnailFrame = (FrameLayout) views[10];
        FrameLayout thirdThumbnailFrame = (FrameLayout) views[15];
        LinearLayout rankingLayout = (LinearLayout) views[0];
        ConstraintLayout firstItemLayout = (ConstraintLayout) views[1];
        ConstraintLayout secondItemLayout = (ConstraintLayout) views[2];
        ConstraintLayout thirdItemLayout = (ConstraintLayout) views[3];
        TextView firstTitle = (TextView) views[6];
        TextView secondTitle = (TextView) views[12];
        TextView thirdTitle = (TextView) views[17];
        TextView firstSubtitle = (TextView) views[8];
        TextView secondSubtitle = (TextView) views[14];
        TextView thirdSubtitle = (TextView) views[19];
        TextView firstDetail = (TextView) views[7];
        TextView secondDetail = (TextView) views[13];
        TextView thirdDetail = (TextView) views[18];
        // The argument order follows the constructor, not the slot order. Frames at 4, 10 and 15
        // are read but not passed in.
        PressedAlphaListBinding binding = new PressedAlphaListBinding(null, view, firstThumbnail, secondThumbnail,
            thirdThumbnail, firstBadge, rankingLayout, firstItemLayout, secondItemLayout, thirdItemLayout,
            firstTitle, secondTitle, thirdTitle, firstSubtitle, secondSubtitle, thirdSubtitle, firstDetail,
            secondDetail, thirdDetail);
        binding.mDirtyFlags = -1L;
        // Each layout that the binding holds as a field has its tag cleared through that field.
        // Here that is the root plus the three item layouts.
        binding.rankingList.setTag(null);
        binding.firstItem.setTag(null);
        binding.secondItem.setTag(null);
        binding.thirdItem.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 111: {
        if (!"layout/cell_main_recent_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_main_recent is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = CircleProgressBinding2.sViewsWithIds;
        // Eleven slots means positions 0 to 10. The root at slot 0 is a LinearLayout here, not a
        // ConstraintLayout.
        Object[] views = ViewDataBinding.mapBindings(null, view, 11, null, CircleProgressBinding2.sViewsWithIds);
        WelaaaCircleProgressBar progressBar = (WelaaaCircleProgressBar) views[1];
        ImageView thumbnail = (ImageView) views[3];
        ImageView playIcon = (ImageView) views[4];
        ImageView statusIcon = (ImageView) views[5];
        ConstraintLayout thumbnailLayout = (ConstraintLayout) views[2];
        LinearLayout recentLayout = (LinearLayout) views[0];
        FrameLayout infoFrame = (FrameLayout) views[7];
        CharacterWrapTextView titleText = (CharacterWrapTextView) views[10];
        TextView typeText = (TextView) views[8];
        TextView authorText = (TextView) views[9];
        View dimView = (View) views[6];
        CircleProgressBinding2 binding = new CircleProgressBinding2(null, view, progressBar, playIcon, statusIcon,
            thumbnailLayout, recentLayout, infoFrame, titleText, typeText, authorText, dimView);
        binding.mDirtyFlags = -1L;
        // Only the progress bar and the root are cleared through binding fields. The other views
        // are passed in unchanged.
        binding.progressBar.setTag(null);
        binding.recentContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 112: {
        if (!"layout/cell_main_see_all_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_main_see_all is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = SimpleItemBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, SimpleItemBinding.sViewsWithIds);
        ConstraintLayout seeAllLayout = (ConstraintLayout) views[1];
        // This constructor gets no child views, only the view, 0 and null. The slot read above
        // stays local.
        SimpleItemBinding binding = new SimpleItemBinding(view, 0, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 113: {
        if (!"layout/cell_membership_info_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_membership_info is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = FourTextContentBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, FourTextContentBinding.sViewsWithIds);
        ConstraintLayout infoLayout = (ConstraintLayout) views[1];
        FlexboxLayout tagLayout = (FlexboxLayout) views[3];
        TextView priceText = (TextView) views[4];
        TextView nameText = (TextView) views[2];
        TextView periodText = (TextView) views[5];
        TextView descriptionText = (TextView) views[6];
        FourTextContentBinding binding = new FourTextContentBinding(null, view, priceText, nameText, periodText,
            descriptionText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 114: {
        if (!"layout/cell_more_button_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_more_button is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ButtonBinding3.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, ButtonBinding3.sViewsWithIds);
        Button moreButton = (Button) views[1];
        ButtonBinding3 binding = new ButtonBinding3(null, view, moreButton);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 115: {
        if (!"layout/cell_my_category_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_category is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ItemCardBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, ItemCardBinding.sViewsWithIds);
        ImageView categoryImage = (ImageView) views[1];
        TextView countText = (TextView) views[3];
        TextView categoryText = (TextView) views[2];
        ItemCardBinding binding = new ItemCardBinding(null, view, categoryImage, countText, categoryText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 116: {
        if (!"layout/cell_my_reading_record_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_reading_record is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = CardGridBinding4.sViewsWithIds;
        // Nine slots means positions 0 to 8. The root at slot 0 is passed to the constructor, so
        // it is cleared through a binding field rather than by a cast.
        Object[] views = ViewDataBinding.mapBindings(null, view, 9, null, CardGridBinding4.sViewsWithIds);
        CardView secondCard = (CardView) views[6];
        CardView firstCard = (CardView) views[5];
        ConstraintLayout headerLayout = (ConstraintLayout) views[1];
        ConstraintLayout cardsLayout = (ConstraintLayout) views[4];
        ConstraintLayout recordLayout = (ConstraintLayout) views[0];
        TextView titleText = (TextView) views[2];
        TextView subtitleText = (TextView) views[3];
        TextView secondCardText = (TextView) views[8];
        TextView firstCardText = (TextView) views[7];
        CardGridBinding4 binding = new CardGridBinding4(null, view, secondCard, firstCard, recordLayout, titleText,
            subtitleText, secondCardText, firstCardText);
        binding.mDirtyFlags = -1L;
        binding.recordContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 117: {
        if (!"layout/cell_my_reading_record_header_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_reading_record_header is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = TextPairBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, TextPairBinding.sViewsWithIds);
        TextView countText = (TextView) views[2];
        TextView titleText = (TextView) views[1];
        TextPairBinding binding = new TextPairBinding(null, view, countText, titleText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 118: {
        if (!"layout/cell_my_viewer_setting_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_viewer_setting is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = DialogInputBinding.sViewsWithIds;
        // Ten slots means positions 0 to 9. This layout's root is a FrameLayout, and the cast at
        // slot 0 depends on that.
        Object[] views = ViewDataBinding.mapBindings(null, view, 10, null, DialogInputBinding.sViewsWithIds);
        Button increaseButton = (Button) views[5];
        Button decreaseButton = (Button) views[4];
        Button cancelButton = (Button) views[8];
        Button confirmButton = (Button) views[9];
        EditText valueInput = (EditText) views[7];
        ImageView settingIcon = (ImageView) views[2];
        LinearLayout inputLayout = (LinearLayout) views[6];
        LinearLayout settingLayout = (LinearLayout) views[1];
        TextView settingText = (TextView) views[3];
        DialogInputBinding binding = new DialogInputBinding(null, view, increaseButton, decreaseButton, cancelButton,
            confirmButton, valueInput, settingIcon, inputLayout, settingLayout, settingText);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 119:
        if (!"layout/cell_my_welaaa_buy_contents_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_welaaa_buy_contents is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Like the other single-argument constructors, this does no view lookup here. Only the tag
        // is checked.
        return new PressableItemBinding2(view);
      case 120: {
        if (!"layout/cell_my_welaaa_clip_download_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_welaaa_clip_download is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ButtonCardBinding.sViewsWithIds;
        // Eight slots means positions 0 to 7. The text at slot 6 is read but not passed to the
        // constructor.
        Object[] views = ViewDataBinding.mapBindings(null, view, 8, null, ButtonCardBinding.sViewsWithIds);
        Button downloadButton = (Button) views[2];
        ImageView thumbnail = (ImageView) views[3];
        LinearLayout contentLayout = (LinearLayout) views[1];
        TextView sizeText = (TextView) views[7];
        TextView titleText = (TextView) views[5];
        TextView typeText = (TextView) views[4];
        TextView dateText = (TextView) views[6];
        ButtonCardBinding binding = new ButtonCardBinding(null, view, downloadButton, thumbnail, sizeText, titleText,
            typeText);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 121: {
        if (!"layout/cell_my_welaaa_download_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_welaaa_download is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = CardActionsIdsBinding.sViewsWithIds;
        // Thirteen slots means positions 0 to 12. The root is a LinearLayout, and the slot 0 cast
        // below depends on that.
        Object[] views = ViewDataBinding.mapBindings(null, view, 13, null, CardActionsIdsBinding.sViewsWithIds);
        Button deleteButton = (Button) views[1];
        ImageView moreIcon = (ImageView) views[12];
        FrameLayout thumbnailFrame = (FrameLayout) views[2];
        ImageView thumbnail = (ImageView) views[3];
        ImageView overlayIcon = (ImageView) views[4];
        LinearLayout infoLayout = (LinearLayout) views[5];
        TextView authorText = (TextView) views[8];
        TextView titleText = (TextView) views[7];
        TextView durationText = (TextView) views[10];
        TextView sizeText = (TextView) views[11];
        TextView progressText = (TextView) views[9];
        TextView typeText = (TextView) views[6];
        CardActionsIdsBinding binding = new CardActionsIdsBinding(null, view, deleteButton, moreIcon, thumbnailFrame,
            thumbnail, overlayIcon, authorText, titleText, sizeText, progressText, typeText);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 122: {
        if (!"layout/cell_my_welaaa_notice_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_welaaa_notice is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ThreeTextBindingImpl.sViewsWithIds;
        // The root at slot 0 goes to the constructor and is cleared through its binding field
        // below.
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, ThreeTextBindingImpl.sViewsWithIds);
        ConstraintLayout noticeLayout = (ConstraintLayout) views[0];
        TextView dateText = (TextView) views[3];
        TextView categoryText = (TextView) views[1];
        TextView titleText = (TextView) views[2];
        ThreeTextBindingImpl binding = new ThreeTextBindingImpl(null, view, noticeLayout, dateText, categoryText,
            titleText);
        binding.mDirtyFlags = -1L;
        binding.noticeContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 123:
        if (!"layout/cell_my_welaaa_play_recent_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_welaaa_play_recent is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new PressableRowBinding(view);
      case 124:
        if (!"layout/cell_my_welaaa_recommended_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_welaaa_recommended is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new PressableItemBinding(view);
      case 125: {
        if (!"layout/cell_my_welaaa_section_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_welaaa_section is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = SectionItemBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, SectionItemBinding.sViewsWithIds);
        ImageView iconImage = (ImageView) views[1];
        ImageView arrowImage = (ImageView) views[4];
        TextView countText = (TextView) views[3];
        TextView titleText = (TextView) views[2];
        SectionItemBinding binding = new SectionItemBinding(null, view, iconImage, countText, titleText);
        binding.mDirtyFlags = -1L;
        // Besides the root, the icon, count and title views have their tags cleared, each through
        // its binding field.
        binding.iconView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        binding.countView.setTag(null);
        binding.titleView.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 126:
        if (!"layout/cell_my_welaaa_zzim_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_my_welaaa_zzim is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new TeacherCardBinding(view);
      case 127: {
        if (!"layout/cell_offline_clip_list_title_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_offline_clip_list_title is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = TextBinding.sViewsWithIds;
        // Two slots means only the root at 0 and one child at 1.
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, TextBinding.sViewsWithIds);
        TextView titleText = (TextView) views[1];
        TextBinding binding = new TextBinding(null, view, titleText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 128: {
        if (!"layout/cell_one_line_collection_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_one_line_collection is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ImageLayoutItem.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, ImageLayoutItem.sViewsWithIds);
        ConstraintLayout collectionLayout = (ConstraintLayout) views[0];
        ImageView collectionImage = (ImageView) views[1];
        // As in the case for 105, the view comes first and null last in this constructor's
        // arguments.
        ImageLayoutItem binding = new ImageLayoutItem(view, collectionImage, collectionLayout, null);
        binding.mDirtyFlags = -1L;
        binding.collectionContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 129: {
        if (!"layout/cell_one_line_collection_header_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_one_line_collection_header is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = SimpleBinding2.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, SimpleBinding2.sViewsWithIds);
        TextView headerText = (TextView) views[1];
        // Like the case for 112, no child views are passed. The slot 1 read stays local.
        SimpleBinding2 binding = new SimpleBinding2(view, 0, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 130: {
        if (!"layout/cell_open_source_license_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_open_source_license is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ThreeTextBinding.sViewsWithIds;
        // Four slots means positions 0 to 3. The root here is a LinearLayout.
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, ThreeTextBinding.sViewsWithIds);
        TextView urlText = (TextView) views[2];
        TextView licenseText = (TextView) views[3];
        TextView nameText = (TextView) views[1];
        ThreeTextBinding binding = new ThreeTextBinding(null, view, urlText, licenseText, nameText);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 131: {
        if (!"layout/cell_play_list_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_play_list is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ThreeIconBinding.sViewsWithIds;
        // Seven slots means positions 0 to 6. The type text at 3 is read but not passed in.
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, ThreeIconBinding.sViewsWithIds);
        ImageView thumbnail = (ImageView) views[1];
        ImageView playIcon = (ImageView) views[5];
        LinearLayout playListLayout = (LinearLayout) views[0];
        TextView typeText = (TextView) views[3];
        TextView durationText = (TextView) views[4];
        TextView titleText = (TextView) views[2];
        View divider = (View) views[6];
        ThreeIconBinding binding = new ThreeIconBinding(null, view, thumbnail, playIcon, playListLayout, durationText,
            titleText, divider);
        binding.mDirtyFlags = -1L;
        binding.playListContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 132: {
        if (!"layout/cell_player_caption_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_player_caption is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = CharacterListItemBinding.sViewsWithIds;
        // The three caption views are at 1 to 3, in the order previous, current, next. The
        // constructor takes them as current, next, previous.
        Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, CharacterListItemBinding.sViewsWithIds);
        ConstraintLayout captionLayout = (ConstraintLayout) views[0];
        CharacterWrapTextView currentCaption = (CharacterWrapTextView) views[2];
        CharacterWrapTextView nextCaption = (CharacterWrapTextView) views[3];
        CharacterWrapTextView previousCaption = (CharacterWrapTextView) views[1];
        TextView timeText = (TextView) views[4];
        CharacterListItemBinding binding = new CharacterListItemBinding(null, view, captionLayout, currentCaption,
            nextCaption, previousCaption, timeText);
        binding.mDirtyFlags = -1L;
        binding.captionContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 133: {
        if (!"layout/cell_player_list_audio_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_player_list_audio is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = MyInfoBinding.sViewsWithIds;
        // The root at slot 0 is passed in and cleared through its binding field.
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, MyInfoBinding.sViewsWithIds);
        ImageView statusIcon = (ImageView) views[6];
        LinearLayout infoLayout = (LinearLayout) views[4];
        LinearLayout audioLayout = (LinearLayout) views[0];
        TextView titleText = (TextView) views[2];
        TextView subtitleText = (TextView) views[3];
        TextView durationText = (TextView) views[5];
        View indicator = (View) views[1];
        MyInfoBinding binding = new MyInfoBinding(null, view, statusIcon, infoLayout, audioLayout, titleText,
            subtitleText, durationText, indicator);
        binding.mDirtyFlags = -1L;
        binding.audioItemContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 134: {
        if (!"layout/cell_player_list_audio_non_member_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_player_list_audio_non_member is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = StatusItemBinding2.sViewsWithIds;
        // Eight slots means positions 0 to 7. The number text at 2 is read but not passed in.
        Object[] views = ViewDataBinding.mapBindings(null, view, 8, null, StatusItemBinding2.sViewsWithIds);
        ImageView lockIcon = (ImageView) views[7];
        LinearLayout infoLayout = (LinearLayout) views[5];
        TextView titleText = (TextView) views[3];
        TextView numberText = (TextView) views[2];
        TextView subtitleText = (TextView) views[4];
        TextView durationText = (TextView) views[6];
        View indicator = (View) views[1];
        StatusItemBinding2 binding = new StatusItemBinding2(null, view, lockIcon, infoLayout, titleText, subtitleText,
            durationText, indicator);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 135: {
        if (!"layout/cell_player_list_audio_title_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_player_list_audio_title is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = LabelDividerDetailBinding.sViewsWithIds;
        // The count text at 3 is read but not passed to the constructor.
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, LabelDividerDetailBinding.sViewsWithIds);
        TextView titleText = (TextView) views[2];
        TextView countText = (TextView) views[3];
        View divider = (View) views[1];
        LabelDividerDetailBinding binding = new LabelDividerDetailBinding(null, view, titleText, divider);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 136: {
        if (!"layout/cell_player_list_video_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_player_list_video is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = GridLayoutBinding.sViewsWithIds;
        // The number text sits at slot 1, before the title at 2, so slot order here differs from
        // the player audio cells.
        Object[] views = ViewDataBinding.mapBindings(null, view, 8, null, GridLayoutBinding.sViewsWithIds);
        ImageView statusIcon = (ImageView) views[7];
        ImageView thumbnail = (ImageView) views[5];
        LinearLayout infoLayout = (LinearLayout) views[3];
        LinearLayout videoLayout = (LinearLayout) views[0];
        TextView numberText = (TextView) views[1];
        TextView titleText = (TextView) views[2];
        TextView subtitleText = (TextView) views[4];
        TextView durationText = (TextView) views[6];
        GridLayoutBinding binding = new GridLayoutBinding(null, view, statusIcon, thumbnail, infoLayout, videoLayout,
            numberText, titleText, subtitleText, durationText);
        binding.mDirtyFlags = -1L;
        binding.videoItemContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 137: {
        if (!"layout/cell_profile_bookmark_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_profile_bookmark is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ActivityItemBinding2.sViewsWithIds;
        // Besides the root, the bookmark text at slot 1 is cleared through its binding field.
        Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, ActivityItemBinding2.sViewsWithIds);
        ConstraintLayout infoLayout = (ConstraintLayout) views[3];
        ImageView moreIcon = (ImageView) views[6];
        ContentsCoverWidthFixView coverView = (ContentsCoverWidthFixView) views[2];
        TextView titleText = (TextView) views[4];
        TextView dateText = (TextView) views[5];
        TextView bookmarkText = (TextView) views[1];
        ActivityItemBinding2 binding = new ActivityItemBinding2(null, view, infoLayout, coverView, titleText, dateText,
            bookmarkText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.headerText.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 138: {
        if (!"layout/cell_profile_star_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_profile_star is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = CoverWidthBinding.sViewsWithIds;
        // Six slots means positions 0 to 5.
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, CoverWidthBinding.sViewsWithIds);
        ConstraintLayout infoLayout = (ConstraintLayout) views[2];
        ContentsCoverWidthFixView coverView = (ContentsCoverWidthFixView) views[1];
        LinearLayout starLayout = (LinearLayout) views[5];
        TextView titleText = (TextView) views[3];
        TextView authorText = (TextView) views[4];
        CoverWidthBinding binding = new CoverWidthBinding(null, view, coverView, starLayout, titleText, authorText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 139: {
        if (!"layout/cell_read_books_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_read_books is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = CardConstraintContentBinding.sViewsWithIds;
        // The card and root are both passed in, and only the root is cleared, through its binding
        // field.
        Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, CardConstraintContentBinding.sViewsWithIds);
        CardView bookCard = (CardView) views[1];
        ConstraintLayout bookLayout = (ConstraintLayout) views[0];
        ImageView coverImage = (ImageView) views[2];
        View dimView = (View) views[3];
        CardConstraintContentBinding binding = new CardConstraintContentBinding(null, view, bookCard, bookLayout,
            coverImage, dimView);
        binding.mDirtyFlags = -1L;
        binding.bookContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 140: {
        if (!"layout/cell_reading_record_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_reading_record is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ReadingHistoryItemBinding.sViewsWithIds;
        // Eight slots means positions 0 to 7. Five views are cleared through binding fields,
        // including the card at slot 3.
        Object[] views = ViewDataBinding.mapBindings(null, view, 8, null, ReadingHistoryItemBinding.sViewsWithIds);
        CardView recordCard = (CardView) views[3];
        CardView secondCard = (CardView) views[7];
        ConstraintLayout summaryLayout = (ConstraintLayout) views[5];
        ConstraintLayout detailLayout = (ConstraintLayout) views[6];
        ConstraintLayout recordLayout = (ConstraintLayout) views[0];
        TextView titleText = (TextView) views[1];
        TextView subtitleText = (TextView) views[2];
        TextView countText = (TextView) views[4];
        ReadingHistoryItemBinding binding = new ReadingHistoryItemBinding(null, view, recordCard, recordLayout,
            titleText, subtitleText, countText);
        binding.mDirtyFlags = -1L;
        binding.recordCardView.setTag(null);
        binding.recordContainer.setTag(null);
        binding.titleView.setTag(null);
        binding.subtitleView.setTag(null);
        binding.countView.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 141: {
        if (!"layout/cell_reading_record_year_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_reading_record_year is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Unlike most cases, no sViewsWithIds is passed here, only null. Two slots still gives the
        // root at 0 and the year text at 1.
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, null);
        TextView yearText = (TextView) views[1];
        ReadingYearBinding binding = new ReadingYearBinding(null, view, yearText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.yearView.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 142: {
        if (!"layout/cell_reply_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_reply is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ContentDetailBinding4.sViewsWithIds;
        // Nineteen slots means positions 0 to 18. The background image at 1 is read but not passed
        // to the constructor.
        Object[] views = ViewDataBinding.mapBindings(null, view, 19, null, ContentDetailBinding4.sViewsWithIds);
        LinearLayout actionLayout = (LinearLayout) views[16];
        ConstraintLayout replyLayout = (ConstraintLayout) views[0];
        ConstraintLayout contentLayout = (ConstraintLayout) views[10];
        ImageView profileImage = (ImageView) views[2];
        ImageView likeIcon = (ImageView) views[17];
        ImageView badgeIcon = (ImageView) views[4];
        ImageView backgroundImage = (ImageView) views[1];
        LinearLayout infoLayout = (LinearLayout) views[6];
        LinearLayout likeLayout = (LinearLayout) views[15];
        LinearLayout bodyLayout = (LinearLayout) views[12];
        RelativeLayout moreLayout = (RelativeLayout) views[14];
        TextView labelText = (TextView) views[11];
        TextView nicknameText = (TextView) views[5];
        TextView dateText = (TextView) views[7];
        TextView likeCountText = (TextView) views[18];
        TextView levelText = (TextView) views[3];
        LinkTextView bodyText = (LinkTextView) views[13];
        TextView replyCountText = (TextView) views[9];
        View separator = (View) views[8];
        ContentDetailBinding4 binding = new ContentDetailBinding4(null, view, actionLayout, replyLayout, contentLayout,
            profileImage, likeIcon, badgeIcon, infoLayout, likeLayout, bodyLayout, moreLayout, labelText,
            nicknameText, dateText, likeCountText, levelText, bodyText, replyCountText, separator);
        // Only the root is cleared here. The other eighteen slots are passed in unchanged.
        binding.mDirtyFlags = -1L;
        binding.replyContainer.setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 143: {
        if (!"layout/cell_review_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_review is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ReviewBinding3.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, ReviewBinding3.sViewsWithIds);
        // The single child at slot 1 must be a WelaaaReview. The root is a FrameLayout.
        WelaaaReview reviewView = (WelaaaReview) views[1];
        ReviewBinding3 binding = new ReviewBinding3(null, view, reviewView);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 144: {
        if (!"layout/cell_review_label_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_review_label is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = TextBinding3.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, TextBinding3.sViewsWithIds);
        TextView labelText = (TextView) views[1];
        TextBinding3 binding = new TextBinding3(null, view, labelText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 145: {
        if (!"layout/cell_search_history_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_search_history is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ExtendedImageTextBinding.sViewsWithIds;
        // Three slots means the root, the history text at 1 and the delete icon at 2.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, ExtendedImageTextBinding.sViewsWithIds);
        ImageView deleteIcon = (ImageView) views[2];
        TextView historyText = (TextView) views[1];
        ExtendedImageTextBinding binding = new ExtendedImageTextBinding(null, view, deleteIcon, historyText);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 146: {
        if (!"layout/cell_share_by_image_background_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_share_by_image_background is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = IconRowBinding2.sViewsWithIds;
        // Six slots means positions 0 to 5. The left, center and right images are at 3, 4 and 5,
        // but the constructor takes them as left, right, center.
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, IconRowBinding2.sViewsWithIds);
        ImageView previewImage = (ImageView) views[1];
        ImageView leftImage = (ImageView) views[3];
        ImageView rightImage = (ImageView) views[5];
        ImageView centerImage = (ImageView) views[4];
        View divider = (View) views[2];
        IconRowBinding2 binding = new IconRowBinding2(null, view, previewImage, leftImage, rightImage, centerImage,
            divider);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 147: {
        if (!"layout/cell_share_by_image_background_vertical_divider_0".equals(tag)) {
          // The message is split across lines only for length. The prefix still names the expected
          // layout.
          String message = a_2.n(tag,
              "The tag for cell_share_by_image_background_vertical_divider is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = FrameContainerBinding2.sViewsWithIds;
        // Two slots means the root and the divider at 1.
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, FrameContainerBinding2.sViewsWithIds);
        View divider = (View) views[1];
        FrameContainerBinding2 binding = new FrameContainerBinding2(null, view, divider);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 148: {
        if (!"layout/cell_share_by_image_camera_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_share_by_image_camera is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ToolbarRecordBinding.sViewsWithIds;
        Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, ToolbarRecordBinding.sViewsWithIds);
        ImageView cameraIcon = (ImageView) views[1];
        // Like the cases for 112 and 129, this constructor gets only the view, 0 and null. The
        // icon slot stays local.
        ToolbarRecordBinding binding = new ToolbarRecordBinding(view, 0, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 149: {
        if (!"layout/cell_spacer_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_spacer is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // One slot means only the root exists at position 0, and no sViewsWithIds is passed.
        Object[] views = ViewDataBinding.mapBindings(null, view, 1, null, null);
        EmptyBinding2 binding = new EmptyBinding2(view, 0, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      case 150: {
        if (!"layout/cell_theme_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_theme is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object viewsWithIds = ImageOnlyBinding.sViewsWithIds;
        // Three slots means the root, the card at 1 and the image at 2. Only the image goes to the
        // constructor.
        Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, ImageOnlyBinding.sViewsWithIds);
        CardView themeCard = (CardView) views[1];
        ImageView themeImage = (ImageView) views[2];
        ImageOnlyBinding binding = new ImageOnlyBinding(null, view, themeImage);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.V(view);
        binding.invalidateAll();
        return binding;
      }
      // Returns null, not an exception, for any index outside 101 to 150.
      default:
        return null;
    }
  }

}
