package kr.co.quasanex.youngkangapp;

import databinding.CellCategoryFilterBindingImpl;
import databinding.CellCategoryGlobalBindingImpl;
import databinding.CellCategoryHotKidsBindingImpl;
import databinding.CellCategoryMainBindingImpl;
import databinding.CellCategoryMiddleBindingImpl;
import databinding.CellCategorySearchBindingImpl;
import databinding.CellChallengeBadgeBindingImpl;
import databinding.CellChallengeHeaderBindingImpl;
import databinding.CellChallengeHistoryBadgeBindingImpl;
import databinding.CellChallengeHistoryBindingImpl;
import databinding.CellChallengeMyReviewBindingImpl;
import databinding.CellChallengeReviewBindingImpl;
import databinding.CellChallengeThisMonthHistoryBindingImpl;
import databinding.CellChallengeThumbnailBackBindingImpl;
import databinding.CellChallengeThumbnailFrontBindingImpl;
import databinding.CellChallengeTodayPlayTimeBindingImpl;
import databinding.CellChapterEbookBindingImpl;
import databinding.CellChapterPlayBindingImpl;
import databinding.CellChapterTitleBindingImpl;
import databinding.CellCoachGuideBindingImpl;
import databinding.CellCoachGuideTextHorizontalBindingImpl;
import databinding.CellContentActivityBindingImpl;
import databinding.CellContentBindingImpl;
import databinding.CellContentCurationBindingImpl;
import databinding.CellContentHotBindingImpl;
import databinding.CellContentHotKidsBindingImpl;
import databinding.CellContentHotVerticalBindingImpl;
import databinding.CellContentHotVerticalKidsBindingImpl;
import databinding.CellContentKidsBindingImpl;
import databinding.CellContentSearchBindingImpl;
import databinding.CellContentSearchSingleBindingImpl;
import databinding.CellCoverTitleBindingImpl;
import databinding.CellCoverTitleWithMessageBindingImpl;
import databinding.CellCurationBindingImpl;
import databinding.CellCurationKidsBindingImpl;
import databinding.CellDetailRankingBindingImpl;
import databinding.CellDetailRecommendBindingImpl;
import databinding.CellEpubChildHotHighlightBindingImpl;
import databinding.CellEpubChildHotHighlightDetailBindingImpl;
import databinding.CellEpubChildHotHighlightMoreBindingImpl;
import databinding.CellEpubChildRecordBindingImpl;
import databinding.CellEpubParentRecordBindingImpl;
import databinding.CellEpubSearchContentResultBindingImpl;
import databinding.CellEpubSleepTimerBindingImpl;
import databinding.CellFindHeaderBindingImpl;
import databinding.CellFindThemeBindingImpl;
import databinding.CellFontBoxBindingImpl;
import databinding.CellFontDefaultBoxBindingImpl;
import databinding.CellHorizontalProgressBarBindingImpl;
import databinding.CellHorizontalRulerBindingImpl;
import databinding.ChallengeHistoryItemBinding;

import ai.onnxruntime.a_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.quasanex.youngkangapp.common.dounutchart.PieGraph;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;
import kr.co.quasanex.youngkangapp.common.view.HorizontalTitleContentView;
import kr.co.quasanex.youngkangapp.common.view.MoreTextViewByLine;

/**
 * Maps layout indices 51 to 100 to their generated binding classes. Each case accepts only the
 * root view inflated from its own layout, recognised by the layout tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Creates the binding for the layouts with index 51 to 100 after checking that the root view
   * carries the expected layout tag; returns null for any other index.
   */
  public static ViewDataBinding createBinding(View view, int layoutIndex, Object tag) {
    // Each case checks the tag before it reads any child view, so a view from another layout fails
    // with IllegalArgumentException rather than a ClassCastException on the casts below.
    switch (layoutIndex) {
      case 51:
        {
          // A null tag also fails here, because equals on a string literal returns false for null.
          // The "_0" suffix is part of the expected tag, so the whole string must match exactly.
          if (!"layout/cell_category_filter_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_category_filter is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellCategoryFilterBindingImpl.sViewsWithIds;
          // The count passed here fixes the array length. Every index read below must stay under
          // it: with 3, only views[0] to views[2] exist.
          Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, CellCategoryFilterBindingImpl.sViewsWithIds);
          CardView view1 = (CardView) views[0];
          ConstraintLayout layout = (ConstraintLayout) views[1];
          TextView view2 = (TextView) views[2];
          CellCategoryFilterBindingImpl binding = new CellCategoryFilterBindingImpl(null, view, view1, layout, view2);
          // -1L sets all 64 bits of mDirtyFlags, so every flag starts out dirty before the first
          // evaluation.
          binding.mDirtyFlags = -1L;
          // Clearing the tag means the layout tag string no longer sits on the card once the
          // binding owns it.
          binding.card.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      // Layouts with no child views to collect hand the whole setup to the binding's
      // single-argument constructor.
      case 52:
        if (!"layout/cell_category_global_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_category_global is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The tag check above still runs first, so a mismatched view never reaches this
        // constructor.
        return new CellCategoryGlobalBindingImpl(view);
      case 53:
        {
          if (!"layout/cell_category_hot_kids_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_category_hot_kids is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellCategoryHotKidsBindingImpl.sViewsWithIds;
          // Child indices here are not in declaration order: the root card is views[0] and the
          // image is views[1].
          Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, CellCategoryHotKidsBindingImpl.sViewsWithIds);
          ImageView view1 = (ImageView) views[1];
          CardView view2 = (CardView) views[0];
          TextView view3 = (TextView) views[2];
          // Argument order differs from the other cases, with view first and null last. Match this
          // constructor's own signature, not the pattern used elsewhere.
          CellCategoryHotKidsBindingImpl binding = new CellCategoryHotKidsBindingImpl(view, view1, view3, view2, null);
          binding.mDirtyFlags = -1L;
          binding.card.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 54:
        if (!"layout/cell_category_main_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_category_main is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CellCategoryMainBindingImpl(view);
      case 55:
        {
          if (!"layout/cell_category_middle_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_category_middle is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          // A count of 1 with no id table yields a one-element array, so the root itself,
          // views[0], is the only view taken.
          TextView view1 = (TextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
          CellCategoryMiddleBindingImpl binding = new CellCategoryMiddleBindingImpl(null, view, view1);
          binding.mDirtyFlags = -1L;
          binding.textView.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 56:
        if (!"layout/cell_category_search_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_category_search is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CellCategorySearchBindingImpl(view);
      case 57:
        if (!"layout/cell_challenge_badge_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_challenge_badge is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CellChallengeBadgeBindingImpl(view);
      case 58:
        {
          if (!"layout/cell_challenge_header_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_challenge_header is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChallengeHeaderBindingImpl.sViewsWithIds;
          // With a count of 6, valid indices run from 0 to 5. views[5] is the last TextView.
          Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, CellChallengeHeaderBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[1];
          ImageView view1 = (ImageView) views[2];
          TextView view2 = (TextView) views[5];
          TextView view3 = (TextView) views[4];
          TextView view4 = (TextView) views[3];
          CellChallengeHeaderBindingImpl binding = new CellChallengeHeaderBindingImpl(null, view, view1, view2, view3, view4);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 59:
        {
          if (!"layout/cell_challenge_history_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_challenge_history is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object includes = CellChallengeHistoryBindingImpl.sIncludes;
          // This is the only case that passes an includes table, so included layouts come back in
          // the array as bindings rather than plain views.
          Object[] views = ViewDataBinding.mapBindings(null, view, 8, CellChallengeHistoryBindingImpl.sIncludes,
              CellChallengeHistoryBindingImpl.sViewsWithIds);
          // Slots 2 to 6 hold the ChallengeHistoryItemBinding instances for the included layouts.
          // They are read out of order to fill item1 to item5.
          ChallengeHistoryItemBinding item1 = (ChallengeHistoryItemBinding) views[6];
          ChallengeHistoryItemBinding item2 = (ChallengeHistoryItemBinding) views[5];
          ChallengeHistoryItemBinding item3 = (ChallengeHistoryItemBinding) views[2];
          ChallengeHistoryItemBinding item4 = (ChallengeHistoryItemBinding) views[4];
          ChallengeHistoryItemBinding item5 = (ChallengeHistoryItemBinding) views[3];
          ConstraintLayout layout = (ConstraintLayout) views[1];
          TextView view1 = (TextView) views[7];
          CellChallengeHistoryBindingImpl binding = new CellChallengeHistoryBindingImpl(null, view, item1, item2, item3,
              item4, item5, layout, view1);
          // Back-references on the included bindings are set after the dirty flags and before V
          // and N run on the outer binding.
          binding.mDirtyFlags = -1L;
          // included bindings point back to the binding that contains them
          ViewDataBinding included1 = binding.historyItem1;
          // Each included binding may be null, so each one is checked before n_2 is written.
          if (included1 != null) {
            included1.n_2 = binding;
          }
          ViewDataBinding included2 = binding.historyItem2;
          if (included2 != null) {
            included2.n_2 = binding;
          }
          ViewDataBinding included3 = binding.historyItem3;
          if (included3 != null) {
            included3.n_2 = binding;
          }
          ViewDataBinding included4 = binding.historyItem4;
          if (included4 != null) {
            included4.n_2 = binding;
          }
          ViewDataBinding included5 = binding.historyItem5;
          if (included5 != null) {
            included5.n_2 = binding;
          }
          // Both the container and the root lose their tags. The included items' views keep
          // whatever their own bindings set.
          binding.historyContainer.setTag(null);
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 60:
        {
          if (!"layout/cell_challenge_history_badge_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_challenge_history_badge is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChallengeHistoryBadgeBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, CellChallengeHistoryBadgeBindingImpl.sViewsWithIds);
          ImageView view1 = (ImageView) views[1];
          TextView view2 = (TextView) views[2];
          CellChallengeHistoryBadgeBindingImpl binding = new CellChallengeHistoryBadgeBindingImpl(null, view, view1, view2);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 61:
        {
          if (!"layout/cell_challenge_my_review_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_challenge_my_review is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChallengeMyReviewBindingImpl.sViewsWithIds;
          // With a count of 4, views[0] is both the root and the container field passed to the
          // constructor.
          Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, CellChallengeMyReviewBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[0];
          TextView view1 = (TextView) views[2];
          TextView view2 = (TextView) views[3];
          HorizontalTitleContentView view3 = (HorizontalTitleContentView) views[1];
          CellChallengeMyReviewBindingImpl binding = new CellChallengeMyReviewBindingImpl(null, view, layout, view1, view2, view3);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 62:
        {
          if (!"layout/cell_challenge_review_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_challenge_review is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChallengeReviewBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, CellChallengeReviewBindingImpl.sViewsWithIds);
          ImageView view1 = (ImageView) views[2];
          TextView view2 = (TextView) views[4];
          TextView view3 = (TextView) views[3];
          HorizontalTitleContentView view4 = (HorizontalTitleContentView) views[1];
          CellChallengeReviewBindingImpl binding = new CellChallengeReviewBindingImpl(null, view, view1, view2, view3, view4);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 63:
        {
          if (!"layout/cell_challenge_this_month_history_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_challenge_this_month_history is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChallengeThisMonthHistoryBindingImpl.sViewsWithIds;
          // The count is 6, so indices 0 to 5 are all valid here.
          Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, CellChallengeThisMonthHistoryBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[2];
          ConstraintLayout layout1 = (ConstraintLayout) views[3];
          ConstraintLayout layout2 = (ConstraintLayout) views[0];
          TextView view1 = (TextView) views[4];
          TextView view2 = (TextView) views[5];
          HorizontalTitleContentView view3 = (HorizontalTitleContentView) views[1];
          CellChallengeThisMonthHistoryBindingImpl binding = new CellChallengeThisMonthHistoryBindingImpl(null, view, layout,
              layout1, layout2, view2, view3);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 64:
        {
          if (!"layout/cell_challenge_thumbnail_back_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_challenge_thumbnail_back is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChallengeThumbnailBackBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, CellChallengeThumbnailBackBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[1];
          HorizontalProgressBar bar = (HorizontalProgressBar) views[2];
          ImageView view1 = (ImageView) views[4];
          TextView view2 = (TextView) views[3];
          CellChallengeThumbnailBackBindingImpl binding = new CellChallengeThumbnailBackBindingImpl(null, view, layout, bar,
              view1, view2);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 65:
        {
          if (!"layout/cell_challenge_thumbnail_front_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_challenge_thumbnail_front is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChallengeThumbnailFrontBindingImpl.sViewsWithIds;
          // 12 slots are collected, indices 0 to 11. views[10] and views[11] are the last two
          // ImageViews.
          Object[] views = ViewDataBinding.mapBindings(null, view, 12, null, CellChallengeThumbnailFrontBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[1];
          ConstraintLayout layout1 = (ConstraintLayout) views[5];
          HorizontalProgressBar bar = (HorizontalProgressBar) views[9];
          ImageView view1 = (ImageView) views[3];
          ImageView view2 = (ImageView) views[2];
          ImageView view3 = (ImageView) views[10];
          ImageView view4 = (ImageView) views[11];
          TextView view5 = (TextView) views[8];
          TextView view6 = (TextView) views[4];
          TextView view7 = (TextView) views[6];
          TextView view8 = (TextView) views[7];
          CellChallengeThumbnailFrontBindingImpl binding = new CellChallengeThumbnailFrontBindingImpl(null, view, layout, bar,
              view1, view2, view3, view4, view5, view6, view7, view8);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 66:
        {
          if (!"layout/cell_challenge_today_play_time_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_challenge_today_play_time is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChallengeTodayPlayTimeBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, CellChallengeTodayPlayTimeBindingImpl.sViewsWithIds);
          HorizontalTitleContentView view1 = (HorizontalTitleContentView) views[1];
          CellChallengeTodayPlayTimeBindingImpl binding = new CellChallengeTodayPlayTimeBindingImpl(null, view, view1);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 67:
        {
          if (!"layout/cell_chapter_ebook_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_chapter_ebook is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChapterEbookBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, CellChapterEbookBindingImpl.sViewsWithIds);
          TextView view1 = (TextView) views[1];
          CellChapterEbookBindingImpl binding = new CellChapterEbookBindingImpl(null, view, view1);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 68:
        {
          if (!"layout/cell_chapter_play_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_chapter_play is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChapterPlayBindingImpl.sViewsWithIds;
          // This is the largest layout in this range: 28 slots, indices 0 to 27. The Lottie view
          // sits at views[27], the highest index.
          Object[] views = ViewDataBinding.mapBindings(null, view, 28, null, CellChapterPlayBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[1];
          ConstraintLayout layout1 = (ConstraintLayout) views[4];
          ImageView view1 = (ImageView) views[6];
          ImageView view2 = (ImageView) views[7];
          ImageView view3 = (ImageView) views[23];
          ImageView view4 = (ImageView) views[3];
          ImageView view5 = (ImageView) views[26];
          ImageView view6 = (ImageView) views[8];
          FrameLayout layout2 = (FrameLayout) views[25];
          LinearLayout layout3 = (LinearLayout) views[17];
          LinearLayout layout4 = (LinearLayout) views[22];
          LinearLayout layout5 = (LinearLayout) views[10];
          LottieAnimationView view7 = (LottieAnimationView) views[27];
          PieGraph graph = (PieGraph) views[2];
          ConstraintLayout layout6 = (ConstraintLayout) views[0];
          TextView view8 = (TextView) views[5];
          TextView view9 = (TextView) views[13];
          TextView view10 = (TextView) views[14];
          TextView view11 = (TextView) views[15];
          TextView view12 = (TextView) views[24];
          TextView view13 = (TextView) views[19];
          TextView view14 = (TextView) views[11];
          TextView view15 = (TextView) views[18];
          TextView view16 = (TextView) views[21];
          TextView view17 = (TextView) views[12];
          TextView view18 = (TextView) views[16];
          View view19 = (View) views[9];
          View view20 = (View) views[20];
          // The constructor arguments follow the binding's field order, not the array index order.
          // Keep this argument list and the casts above in step when the layout changes.
          CellChapterPlayBindingImpl binding = new CellChapterPlayBindingImpl(null, view, layout, layout1, view1, view2,
              view3, view4, view5, view6, layout2, layout4, view7, graph, layout6, view8, view9, view10, view11,
              view12, view13, view14, view15, view16, view17, view18, view19, view20);
          binding.mDirtyFlags = -1L;
          // The container is views[0], the root, so this clears the root's tag.
          binding.container.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 69:
        {
          if (!"layout/cell_chapter_title_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_chapter_title is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellChapterTitleBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, CellChapterTitleBindingImpl.sViewsWithIds);
          TextView view1 = (TextView) views[2];
          View view2 = (View) views[1];
          CellChapterTitleBindingImpl binding = new CellChapterTitleBindingImpl(null, view, view1, view2);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 70:
        {
          if (!"layout/cell_coach_guide_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_coach_guide is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellCoachGuideBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, CellCoachGuideBindingImpl.sViewsWithIds);
          ImageView view1 = (ImageView) views[2];
          LottieAnimationView view2 = (LottieAnimationView) views[1];
          CellCoachGuideBindingImpl binding = new CellCoachGuideBindingImpl(null, view, view1, view2);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 71:
        {
          if (!"layout/cell_coach_guide_text_horizontal_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_coach_guide_text_horizontal is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellCoachGuideTextHorizontalBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, CellCoachGuideTextHorizontalBindingImpl.sViewsWithIds);
          Guideline guideline = (Guideline) views[3];
          ImageView view1 = (ImageView) views[4];
          LottieAnimationView view2 = (LottieAnimationView) views[5];
          TextView view3 = (TextView) views[2];
          TextView view4 = (TextView) views[1];
          CellCoachGuideTextHorizontalBindingImpl binding = new CellCoachGuideTextHorizontalBindingImpl(null, view, view1,
              view2, view3, view4);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 72:
        {
          if (!"layout/cell_content_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_content is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellContentBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, CellContentBindingImpl.sViewsWithIds);
          CardView view1 = (CardView) views[2];
          ContentsCoverHeightFixView view2 = (ContentsCoverHeightFixView) views[1];
          HorizontalProgressBar bar = (HorizontalProgressBar) views[3];
          TextView view3 = (TextView) views[4];
          TextView view4 = (TextView) views[6];
          CharacterWrapTextView view5 = (CharacterWrapTextView) views[5];
          CellContentBindingImpl binding = new CellContentBindingImpl(null, view, view1, view2, bar, view3, view4, view5);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 73:
        if (!"layout/cell_content_activity_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_content_activity is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CellContentActivityBindingImpl(view);
      case 74:
        {
          if (!"layout/cell_content_curation_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_content_curation is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellContentCurationBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, CellContentCurationBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[2];
          ContentsCoverWidthFixView view1 = (ContentsCoverWidthFixView) views[3];
          TextView view2 = (TextView) views[1];
          CellContentCurationBindingImpl binding = new CellContentCurationBindingImpl(null, view, view1, view2);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          // In this layout, both the root and the text view carry tags that must be cleared.
          binding.textView.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 75:
        {
          if (!"layout/cell_content_hot_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_content_hot is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellContentHotBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 8, null, CellContentHotBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[1];
          ContentsCoverHeightFixView view1 = (ContentsCoverHeightFixView) views[2];
          CharacterWrapTextView view2 = (CharacterWrapTextView) views[7];
          TextView view3 = (TextView) views[5];
          TextView view4 = (TextView) views[3];
          TextView view5 = (TextView) views[4];
          TextView view6 = (TextView) views[6];
          CellContentHotBindingImpl binding = new CellContentHotBindingImpl(null, view, layout, view1, view2, view3, view4,
              view5, view6);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 76:
        {
          if (!"layout/cell_content_hot_kids_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_content_hot_kids is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellContentHotKidsBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 8, null, CellContentHotKidsBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[1];
          ContentsCoverHeightFixView view1 = (ContentsCoverHeightFixView) views[2];
          CharacterWrapTextView view2 = (CharacterWrapTextView) views[7];
          TextView view3 = (TextView) views[5];
          TextView view4 = (TextView) views[3];
          TextView view5 = (TextView) views[4];
          TextView view6 = (TextView) views[6];
          CellContentHotKidsBindingImpl binding = new CellContentHotKidsBindingImpl(null, view, layout, view1, view2, view3,
              view4, view5, view6);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 77:
        {
          if (!"layout/cell_content_hot_vertical_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_content_hot_vertical is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellContentHotVerticalBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 15, null, CellContentHotVerticalBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[1];
          ConstraintLayout layout1 = (ConstraintLayout) views[8];
          ConstraintLayout layout2 = (ConstraintLayout) views[3];
          ConstraintLayout layout3 = (ConstraintLayout) views[10];
          ContentsCoverHeightFixView view1 = (ContentsCoverHeightFixView) views[2];
          ContentsCoverHeightFixView view2 = (ContentsCoverHeightFixView) views[9];
          CharacterWrapTextView view3 = (CharacterWrapTextView) views[7];
          CharacterWrapTextView view4 = (CharacterWrapTextView) views[14];
          TextView view5 = (TextView) views[5];
          TextView view6 = (TextView) views[12];
          TextView view7 = (TextView) views[4];
          TextView view8 = (TextView) views[11];
          TextView view9 = (TextView) views[6];
          TextView view10 = (TextView) views[13];
          CellContentHotVerticalBindingImpl binding = new CellContentHotVerticalBindingImpl(null, view, layout, layout1,
              layout2, layout3, view1, view2, view3, view4, view5, view6, view7, view8, view9, view10);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 78:
        {
          if (!"layout/cell_content_hot_vertical_kids_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_content_hot_vertical_kids is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellContentHotVerticalKidsBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 15, null, CellContentHotVerticalKidsBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[1];
          ConstraintLayout layout1 = (ConstraintLayout) views[8];
          ConstraintLayout layout2 = (ConstraintLayout) views[3];
          ConstraintLayout layout3 = (ConstraintLayout) views[10];
          ContentsCoverHeightFixView view1 = (ContentsCoverHeightFixView) views[2];
          ContentsCoverHeightFixView view2 = (ContentsCoverHeightFixView) views[9];
          CharacterWrapTextView view3 = (CharacterWrapTextView) views[7];
          CharacterWrapTextView view4 = (CharacterWrapTextView) views[14];
          TextView view5 = (TextView) views[5];
          TextView view6 = (TextView) views[12];
          TextView view7 = (TextView) views[4];
          TextView view8 = (TextView) views[11];
          TextView view9 = (TextView) views[6];
          TextView view10 = (TextView) views[13];
          CellContentHotVerticalKidsBindingImpl binding = new CellContentHotVerticalKidsBindingImpl(null, view, layout,
              layout1, layout2, layout3, view1, view2, view3, view4, view5, view6, view7, view8, view9, view10);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 79:
        {
          if (!"layout/cell_content_kids_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_content_kids is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellContentKidsBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, CellContentKidsBindingImpl.sViewsWithIds);
          CardView view1 = (CardView) views[2];
          ContentsCoverHeightFixView view2 = (ContentsCoverHeightFixView) views[1];
          HorizontalProgressBar bar = (HorizontalProgressBar) views[3];
          TextView view3 = (TextView) views[4];
          CharacterWrapTextView view4 = (CharacterWrapTextView) views[5];
          // Unlike the other multi-view cases, this constructor takes only the root view, a 0 and
          // null. The collected child views are not passed to it.
          CellContentKidsBindingImpl binding = new CellContentKidsBindingImpl(view, 0, null);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 80:
        {
          if (!"layout/cell_content_search_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_content_search is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellContentSearchBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, CellContentSearchBindingImpl.sViewsWithIds);
          ContentsCoverWidthFixView view1 = (ContentsCoverWidthFixView) views[1];
          TextView view2 = (TextView) views[4];
          TextView view3 = (TextView) views[2];
          TextView view4 = (TextView) views[3];
          TextView view5 = (TextView) views[5];
          CellContentSearchBindingImpl binding = new CellContentSearchBindingImpl(null, view, view1, view2, view3, view4, view5);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 81:
        {
          if (!"layout/cell_content_search_single_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_content_search_single is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellContentSearchSingleBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 17, null, CellContentSearchSingleBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[4];
          ConstraintLayout layout1 = (ConstraintLayout) views[14];
          ImageView view1 = (ImageView) views[12];
          ImageView view2 = (ImageView) views[9];
          ImageView view3 = (ImageView) views[15];
          LinearLayout layout2 = (LinearLayout) views[11];
          ContentsCoverWidthFixView view4 = (ContentsCoverWidthFixView) views[1];
          LinearLayout layout3 = (LinearLayout) views[8];
          TextView view5 = (TextView) views[13];
          TextView view6 = (TextView) views[10];
          TextView view7 = (TextView) views[7];
          TextView view8 = (TextView) views[5];
          TextView view9 = (TextView) views[2];
          TextView view10 = (TextView) views[3];
          TextView view11 = (TextView) views[6];
          TextView view12 = (TextView) views[16];
          CellContentSearchSingleBindingImpl binding = new CellContentSearchSingleBindingImpl(null, view, layout1, view1,
              view2, view3, layout2, view4, view5, view6, view7, view8, view9, view10, view11, view12);
          // The root is cleared through views[0], because the container passed to the constructor
          // is not the root in this layout.
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 82:
        if (!"layout/cell_cover_title_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_cover_title is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CellCoverTitleBindingImpl(view);
      case 83:
        if (!"layout/cell_cover_title_with_message_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_cover_title_with_message is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CellCoverTitleWithMessageBindingImpl(view);
      case 84:
        {
          if (!"layout/cell_curation_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_curation is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellCurationBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, CellCurationBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[2];
          ContentsCoverHeightFixView view1 = (ContentsCoverHeightFixView) views[1];
          TextView view2 = (TextView) views[5];
          TextView view3 = (TextView) views[3];
          TextView view4 = (TextView) views[4];
          CellCurationBindingImpl binding = new CellCurationBindingImpl(null, view, view1, view2, view3, view4);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 85:
        {
          if (!"layout/cell_curation_kids_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_curation_kids is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellCurationKidsBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, CellCurationKidsBindingImpl.sViewsWithIds);
          ContentsCoverHeightFixView view1 = (ContentsCoverHeightFixView) views[1];
          TextView view2 = (TextView) views[4];
          TextView view3 = (TextView) views[2];
          TextView view4 = (TextView) views[3];
          CellCurationKidsBindingImpl binding = new CellCurationKidsBindingImpl(null, view, view1, view2, view3, view4);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 86:
        {
          if (!"layout/cell_detail_ranking_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_detail_ranking is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellDetailRankingBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 7, null, CellDetailRankingBindingImpl.sViewsWithIds);
          ImageView view1 = (ImageView) views[2];
          ImageView view2 = (ImageView) views[6];
          LinearLayout layout = (LinearLayout) views[3];
          TextView view3 = (TextView) views[5];
          TextView view4 = (TextView) views[4];
          View view5 = (View) views[1];
          CellDetailRankingBindingImpl binding = new CellDetailRankingBindingImpl(null, view, view1, view2, layout, view3,
              view4, view5);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 87:
        {
          if (!"layout/cell_detail_recommend_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_detail_recommend is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellDetailRecommendBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, CellDetailRecommendBindingImpl.sViewsWithIds);
          ContentsCoverHeightFixView view1 = (ContentsCoverHeightFixView) views[1];
          ConstraintLayout layout = (ConstraintLayout) views[0];
          TextView view2 = (TextView) views[2];
          CellDetailRecommendBindingImpl binding = new CellDetailRecommendBindingImpl(null, view, view1, layout, view2);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 88:
        if (!"layout/cell_epub_child_hot_highlight_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_epub_child_hot_highlight is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CellEpubChildHotHighlightBindingImpl(view);
      case 89:
        {
          if (!"layout/cell_epub_child_hot_highlight_detail_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_epub_child_hot_highlight_detail is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellEpubChildHotHighlightDetailBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, CellEpubChildHotHighlightDetailBindingImpl.sViewsWithIds);
          ImageView view1 = (ImageView) views[3];
          ImageView view2 = (ImageView) views[4];
          ImageView view3 = (ImageView) views[2];
          TextView view4 = (TextView) views[1];
          CellEpubChildHotHighlightDetailBindingImpl binding = new CellEpubChildHotHighlightDetailBindingImpl(null, view,
              view1, view2, view3, view4);
          binding.mDirtyFlags = -1L;
          // Three views in this layout carry binding tags, and all three are cleared: the third
          // image, the root and the text view.
          binding.thirdImage.setTag(null);
          ((ConstraintLayout) views[0]).setTag(null);
          binding.textView.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 90:
        {
          if (!"layout/cell_epub_child_hot_highlight_more_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_epub_child_hot_highlight_more is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          // A count of 1 with no id table gives only the root, which is a LinearLayout in this
          // layout.
          LinearLayout layout = (LinearLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
          CellEpubChildHotHighlightMoreBindingImpl binding = new CellEpubChildHotHighlightMoreBindingImpl(null, view, layout);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 91:
        {
          if (!"layout/cell_epub_child_record_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_epub_child_record is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellEpubChildRecordBindingImpl.sViewsWithIds;
          // With a count of 10, indices 0 to 9 are valid. views[9] is the last plain View.
          Object[] views = ViewDataBinding.mapBindings(null, view, 10, null, CellEpubChildRecordBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[0];
          ImageView view1 = (ImageView) views[1];
          ImageView view2 = (ImageView) views[8];
          MoreTextViewByLine line = (MoreTextViewByLine) views[3];
          TextView view3 = (TextView) views[2];
          TextView view4 = (TextView) views[5];
          TextView view5 = (TextView) views[6];
          TextView view6 = (TextView) views[4];
          View view7 = (View) views[9];
          View view8 = (View) views[7];
          CellEpubChildRecordBindingImpl binding = new CellEpubChildRecordBindingImpl(null, view, layout, view1, view2, line,
              view3, view4, view5, view6, view7, view8);
          binding.mDirtyFlags = -1L;
          // Every view tagged in this layout is cleared. The two unnamed View slots are handled
          // separately: one is cleared through secondView, and the other has no field here.
          binding.container.setTag(null);
          binding.imageView.setTag(null);
          binding.moreTextView.setTag(null);
          binding.textView1.setTag(null);
          binding.textView2.setTag(null);
          binding.textView3.setTag(null);
          binding.textView4.setTag(null);
          binding.secondView.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 92:
        {
          if (!"layout/cell_epub_parent_record_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_epub_parent_record is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellEpubParentRecordBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, CellEpubParentRecordBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[5];
          ConstraintLayout layout1 = (ConstraintLayout) views[0];
          ImageView view1 = (ImageView) views[3];
          LinearLayout layout2 = (LinearLayout) views[4];
          TextView view2 = (TextView) views[1];
          TextView view3 = (TextView) views[2];
          CellEpubParentRecordBindingImpl binding = new CellEpubParentRecordBindingImpl(null, view, layout, layout1, view1,
              layout2, view2, view3);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          binding.imageView.setTag(null);
          binding.itemsLayout.setTag(null);
          binding.textView1.setTag(null);
          binding.textView2.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 93:
        {
          if (!"layout/cell_epub_search_content_result_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_epub_search_content_result is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          // The id table is null, so only tagged views fill the array: the root and four children,
          // at indices 0 to 4.
          Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, null);
          ConstraintLayout layout = (ConstraintLayout) views[0];
          TextView view1 = (TextView) views[2];
          TextView view2 = (TextView) views[1];
          TextView view3 = (TextView) views[3];
          View view4 = (View) views[4];
          CellEpubSearchContentResultBindingImpl binding = new CellEpubSearchContentResultBindingImpl(null, view, layout,
              view1, view2, view3, view4);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          binding.textView1.setTag(null);
          binding.textView2.setTag(null);
          binding.textView3.setTag(null);
          binding.lineView.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 94:
        {
          if (!"layout/cell_epub_sleep_timer_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_epub_sleep_timer is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          // The id table is null, so the array holds the root and three tagged children.
          Object[] views = ViewDataBinding.mapBindings(null, view, 4, null, null);
          ConstraintLayout layout = (ConstraintLayout) views[0];
          ImageView view1 = (ImageView) views[1];
          TextView view2 = (TextView) views[3];
          TextView view3 = (TextView) views[2];
          // This constructor takes view first and null last. Its argument order differs from the
          // common pattern, so check it against the binding's own signature.
          CellEpubSleepTimerBindingImpl binding = new CellEpubSleepTimerBindingImpl(view, view1, view2, view3, layout, null);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          binding.imageView.setTag(null);
          binding.textView1.setTag(null);
          binding.textView2.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 95:
        {
          if (!"layout/cell_find_header_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_find_header is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          TextView view1 = (TextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
          CellFindHeaderBindingImpl binding = new CellFindHeaderBindingImpl(null, view, view1);
          binding.mDirtyFlags = -1L;
          binding.textView.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 96:
        {
          if (!"layout/cell_find_theme_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_find_theme is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellFindThemeBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, CellFindThemeBindingImpl.sViewsWithIds);
          // Only the ImageView goes to the constructor. The CardView at views[1] is read but not
          // kept.
          CardView view1 = (CardView) views[1];
          ImageView view2 = (ImageView) views[2];
          CellFindThemeBindingImpl binding = new CellFindThemeBindingImpl(null, view, view2);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 97:
        {
          if (!"layout/cell_font_box_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_font_box is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellFontBoxBindingImpl.sViewsWithIds;
          // A count of 5 gives valid indices 0 to 4. The container is views[0], the root.
          Object[] views = ViewDataBinding.mapBindings(null, view, 5, null, CellFontBoxBindingImpl.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) views[0];
          ImageView view1 = (ImageView) views[3];
          TextView view2 = (TextView) views[4];
          TextView view3 = (TextView) views[2];
          TextView view4 = (TextView) views[1];
          CellFontBoxBindingImpl binding = new CellFontBoxBindingImpl(null, view, layout, view1, view2, view3, view4);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          binding.imageView.setTag(null);
          binding.textView2.setTag(null);
          binding.textView3.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 98:
        if (!"layout/cell_font_default_box_0".equals(tag)) {
          String message = a_2.n(tag, "The tag for cell_font_default_box is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new CellFontDefaultBoxBindingImpl(view);
      case 99:
        {
          if (!"layout/cell_horizontal_progress_bar_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_horizontal_progress_bar is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = CellHorizontalProgressBarBindingImpl.sViewsWithIds;
          Object[] views = ViewDataBinding.mapBindings(null, view, 2, null, CellHorizontalProgressBarBindingImpl.sViewsWithIds);
          ProgressBar bar = (ProgressBar) views[1];
          CellHorizontalProgressBarBindingImpl binding = new CellHorizontalProgressBarBindingImpl(null, view, bar);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) views[0]).setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      case 100:
        {
          if (!"layout/cell_horizontal_ruler_0".equals(tag)) {
            String message = a_2.n(tag, "The tag for cell_horizontal_ruler is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          // The id table is null, so the array holds just the root and two tagged children.
          Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, null);
          TextView view1 = (TextView) views[1];
          View view2 = (View) views[2];
          CellHorizontalRulerBindingImpl binding = new CellHorizontalRulerBindingImpl(null, view, view1, view2);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) views[0]).setTag(null);
          binding.textView.setTag(null);
          binding.lineView.setTag(null);
          binding.V(view);
          binding.invalidateAll();
          return binding;
        }
      // Any index outside 51 to 100 returns null without checking the tag, so callers have to
      // handle a null binding.
      default:
        return null;
    }
  }
}
