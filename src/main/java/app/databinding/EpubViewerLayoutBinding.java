package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import theme.ColorSetBase;
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView;
import kr.co.quasanex.youngkangapp.common.view.WatermarkView;
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityConstraintLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityLinearLayout;

/**
 * Abstract holder for the viewer's views with no binding logic of its own. It registers no
 * observable fields, so nothing in this class triggers a rebind.
 */
public abstract class EpubViewerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewerBottomMenuLayout bottomMenu;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ConstraintLayout brightnessLayout;

  @NonNull
  public final ConstraintLayout fontLayout;

  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final ConstraintLayout marginLayout;

  @NonNull
  public final ConstraintLayout tocLayout;

  @NonNull
  public final VisibilityConstraintLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final ImageView zoomInIcon;

  @NonNull
  public final ImageView zoomOutIcon;

  @NonNull
  public final ImageView ttsIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final NoticeAlertView noticeAlert;

  @NonNull
  public final VisibilityLinearLayout bottomBar;

  @NonNull
  public final LinearLayout brightnessBar;

  @NonNull
  public final LinearLayout fontBar;

  @NonNull
  public final LinearLayout colorBar;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout bookmarkLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final TextView fontSizeText;

  @NonNull
  public final TextView fontNameText;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView totalPagesText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final WatermarkView watermark;

  @NonNull
  public final ViewerSeekBar seekBar;

  /**
   * Nullable and never set by the constructor, so code reading it must handle null until something
   * assigns it.
   */
  @Nullable
  public ColorSetBase pageState;
  /**
   * Every view argument is stored exactly as passed. There are eleven ConstraintLayout, eleven
   * ImageView and ten TextView parameters, so a caller that swaps two of the same type compiles
   * and silently stores the wrong view in a field.
   */
  public EpubViewerLayoutBinding(@Nullable final DataBindingComponent loaderRef, @NonNull final View root,
      @NonNull final ViewerBottomMenuLayout bottomMenu, @NonNull final CardView cardView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ConstraintLayout headerLayout,
      @NonNull final ConstraintLayout progressLayout,
      @NonNull final ConstraintLayout brightnessLayout, @NonNull final ConstraintLayout fontLayout,
      @NonNull final ConstraintLayout colorLayout, @NonNull final ConstraintLayout marginLayout,
      @NonNull final ConstraintLayout tocLayout,
      @NonNull final VisibilityConstraintLayout toolbarLayout,
      @NonNull final ConstraintLayout searchLayout, @NonNull final ConstraintLayout noteLayout,
      @NonNull final FrameLayout contentFrame, @NonNull final FrameLayout overlayFrame,
      @NonNull final View dividerView, @NonNull final ImageView prevIcon,
      @NonNull final ImageView nextIcon, @NonNull final ImageView bookmarkIcon,
      @NonNull final ImageView zoomInIcon, @NonNull final ImageView zoomOutIcon,
      @NonNull final ImageView ttsIcon, @NonNull final ImageView shareIcon,
      @NonNull final ImageView searchIcon, @NonNull final ImageView settingsIcon,
      @NonNull final ImageView closeIcon, @NonNull final ImageView backIcon,
      @NonNull final NoticeAlertView noticeAlert,
      @NonNull final VisibilityLinearLayout bottomBar,
      @NonNull final LinearLayout brightnessBar, @NonNull final LinearLayout fontBar,
      @NonNull final LinearLayout colorBar,
      @NonNull final LottieAnimationView loadingAnimation,
      @NonNull final ConstraintLayout bookmarkLayout, @NonNull final TextView titleText,
      @NonNull final TextView pageText, @NonNull final TextView chapterText,
      @NonNull final TextView fontSizeText, @NonNull final TextView fontNameText,
      @NonNull final TextView colorText, @NonNull final TextView progressText,
      @NonNull final TextView totalPagesText, @NonNull final TextView timeText,
      @NonNull final TextView batteryText, @NonNull final View separatorView,
      @NonNull final ViewPager2 pager, @NonNull final WatermarkView watermark,
      @NonNull final ViewerSeekBar seekBar) {
    // Zero local fields: this base observes nothing, so subclasses can only rebind through
    // explicit invalidation.
    super(loaderRef, root, 0);
    // The fields are final and set once here. Nothing checks the arguments, so a null passed in
    // stays null despite the @NonNull annotation.
    this.bottomMenu = bottomMenu;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.progressLayout = progressLayout;
    this.brightnessLayout = brightnessLayout;
    this.fontLayout = fontLayout;
    this.colorLayout = colorLayout;
    this.marginLayout = marginLayout;
    this.tocLayout = tocLayout;
    this.toolbarLayout = toolbarLayout;
    this.searchLayout = searchLayout;
    this.noteLayout = noteLayout;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.dividerView = dividerView;
    this.prevIcon = prevIcon;
    this.nextIcon = nextIcon;
    this.bookmarkIcon = bookmarkIcon;
    this.zoomInIcon = zoomInIcon;
    this.zoomOutIcon = zoomOutIcon;
    this.ttsIcon = ttsIcon;
    this.shareIcon = shareIcon;
    this.searchIcon = searchIcon;
    this.settingsIcon = settingsIcon;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.noticeAlert = noticeAlert;
    this.bottomBar = bottomBar;
    this.brightnessBar = brightnessBar;
    this.fontBar = fontBar;
    this.colorBar = colorBar;
    this.loadingAnimation = loadingAnimation;
    this.bookmarkLayout = bookmarkLayout;
    this.titleText = titleText;
    this.pageText = pageText;
    this.chapterText = chapterText;
    this.fontSizeText = fontSizeText;
    this.fontNameText = fontNameText;
    this.colorText = colorText;
    this.progressText = progressText;
    this.totalPagesText = totalPagesText;
    this.timeText = timeText;
    this.batteryText = batteryText;
    this.separatorView = separatorView;
    this.pager = pager;
    this.watermark = watermark;
    this.seekBar = seekBar;
  }
}
