/*
 * Abstract data binding for an epub viewer screen that exposes sixty-seven views of its layout as
 * public final fields. These include constraint, frame and linear layouts, twenty-one image views,
 * thirteen text views, a seek bar, a progress indicator, a page RecyclerView, a ViewPager2 and a
 * watermark view. The constructor only stores each argument in the field of the same name: it
 * binds nothing, observes no fields and leaves viewModel null. A concrete subclass supplies the
 * views and implements the rebind pass. get_pager returns the same ViewPager2 object held in the
 * viewPager field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import theme.ColorSetBase;

import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView;
import kr.co.quasanex.youngkangapp.common.view.WatermarkView;
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubRecyclerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityConstraintLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityLinearLayout;

public abstract class ViewerLayoutBinding extends ViewDataBinding {
   /**
    * Every view field is final and set once by the constructor, so code holding this binding
    * always reaches the same view objects for its whole life.
    */
   public final ViewerBottomMenuLayout bottomMenu;
   public final ConstraintLayout topBar;
   public final Button closeButton;
   public final CardView cardViewController;
   public final ConstraintLayout progressLayout;
   public final ConstraintLayout textLayout;
   public final ConstraintLayout bookmarkLayout;
   public final ConstraintLayout noteLayout;
   public final ConstraintLayout searchLayout;
   public final ConstraintLayout settingsLayout;
   public final ConstraintLayout fontLayout;
   public final ConstraintLayout themeLayout;
   public final ConstraintLayout tocLayout;
   public final ConstraintLayout highlightLayout;
   /**
    * VisibilityConstraintLayout and VisibilityLinearLayout are the app's own layout types, so
    * callers reach their methods without a cast.
    */
   public final VisibilityConstraintLayout seekBarContainer;
   public final ConstraintLayout bottomBar;
   public final ConstraintLayout infoLayout;
   /**
    * Declared as ViewerSeekBar, so its own methods are reachable directly.
    */
   public final ViewerSeekBar seekBar;
   public final FrameLayout frameLayout;
   public final FrameLayout leftFrame;
   public final FrameLayout rightFrame;
   public final View dimView;
   /**
    * Twenty-one image views follow, each set to whatever ImageView the subclass passed at this
    * position.
    */
   public final ImageView backIcon;
   public final ImageView forwardIcon;
   public final ImageView searchIcon;
   public final ImageView menuIcon;
   public final ImageView settingsIcon;
   public final ImageView fontIcon;
   public final ImageView themeIcon;
   public final ImageView tocIcon;
   public final ImageView highlightIcon;
   public final ImageView noteIcon;
   public final ImageView shareIcon;
   public final ImageView bookmarkIcon;
   public final ImageView copyIcon;
   public final ImageView speakIcon;
   public final ImageView zoomInIcon;
   public final ImageView zoomOutIcon;
   public final ImageView brightnessIcon;
   public final ImageView rotateIcon;
   public final ImageView lockIcon;
   public final ImageView moreIcon;
   public final ImageView dictionaryIcon;
   public final NoticeAlertView noticeAlertView;
   public final VisibilityLinearLayout bottomControls;
   public final LinearLayout leftPanel;
   public final LinearLayout centerPanel;
   public final LinearLayout rightPanel;
   /**
    * Declared with the Material library's LinearProgressIndicator type, so that library's progress
    * API is available directly.
    */
   public final LinearProgressIndicator progressIndicator;
   public final EpubRecyclerView pageRecyclerView;
   public final ConstraintLayout emptyLayout;
   /**
    * Thirteen text views follow, in constructor order.
    */
   public final TextView pageText;
   public final TextView totalPageText;
   public final TextView titleText;
   public final TextView chapterText;
   public final TextView timeText;
   public final TextView batteryText;
   public final TextView fontSizeText;
   public final TextView progressText;
   public final TextView fontNameText;
   public final TextView lineSpacingText;
   public final TextView marginText;
   public final TextView pageNumberText;
   public final TextView percentText;
   public final View dividerView;
   /**
    * The same object that get_pager returns.
    */
   public final ViewPager2 viewPager;
   public final WatermarkView watermark;
   /**
    * Not final and not set by the constructor, so it stays null until a caller or subclass assigns
    * it.
    */
   public ColorSetBase viewModel;

   /**
    * Takes one view argument per field, in field order. A subclass must pass them in exactly this
    * order: neighbouring parameters often share a type, so a swapped pair would still compile and
    * silently cross the two fields.
    */
   public ViewerLayoutBinding(DataBindingComponent bindingComponent, View root, ViewerBottomMenuLayout bottomMenu, ConstraintLayout topBar, Button closeButton, CardView cardViewController, ConstraintLayout progressLayout, ConstraintLayout textLayout, ConstraintLayout bookmarkLayout, ConstraintLayout noteLayout, ConstraintLayout searchLayout, ConstraintLayout settingsLayout, ConstraintLayout fontLayout, ConstraintLayout themeLayout, ConstraintLayout tocLayout, ConstraintLayout highlightLayout, VisibilityConstraintLayout seekBarContainer, ConstraintLayout bottomBar, ConstraintLayout infoLayout, ViewerSeekBar seekBar, FrameLayout frameLayout, FrameLayout leftFrame, FrameLayout rightFrame, View dimView, ImageView backIcon, ImageView forwardIcon, ImageView searchIcon, ImageView menuIcon, ImageView settingsIcon, ImageView fontIcon, ImageView themeIcon, ImageView tocIcon, ImageView highlightIcon, ImageView noteIcon, ImageView shareIcon, ImageView bookmarkIcon, ImageView copyIcon, ImageView speakIcon, ImageView zoomInIcon, ImageView zoomOutIcon, ImageView brightnessIcon, ImageView rotateIcon, ImageView lockIcon, ImageView moreIcon, ImageView dictionaryIcon, NoticeAlertView noticeAlertView, VisibilityLinearLayout bottomControls, LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel, LinearProgressIndicator progressIndicator, EpubRecyclerView pageRecyclerView, ConstraintLayout emptyLayout, TextView pageText, TextView totalPageText, TextView titleText, TextView chapterText, TextView timeText, TextView batteryText, TextView fontSizeText, TextView progressText, TextView fontNameText, TextView lineSpacingText, TextView marginText, TextView pageNumberText, TextView percentText, View dividerView, ViewPager2 viewPager, WatermarkView watermark) {
      // Zero observed fields, so no observable change registered here triggers a rebind.
      super(bindingComponent, root, 0);
      this.bottomMenu = bottomMenu;
      this.topBar = topBar;
      this.closeButton = closeButton;
      this.cardViewController = cardViewController;
      this.progressLayout = progressLayout;
      this.textLayout = textLayout;
      this.bookmarkLayout = bookmarkLayout;
      this.noteLayout = noteLayout;
      this.searchLayout = searchLayout;
      this.settingsLayout = settingsLayout;
      this.fontLayout = fontLayout;
      this.themeLayout = themeLayout;
      this.tocLayout = tocLayout;
      this.highlightLayout = highlightLayout;
      this.seekBarContainer = seekBarContainer;
      this.bottomBar = bottomBar;
      this.infoLayout = infoLayout;
      this.seekBar = seekBar;
      this.frameLayout = frameLayout;
      this.leftFrame = leftFrame;
      this.rightFrame = rightFrame;
      this.dimView = dimView;
      this.backIcon = backIcon;
      this.forwardIcon = forwardIcon;
      this.searchIcon = searchIcon;
      this.menuIcon = menuIcon;
      this.settingsIcon = settingsIcon;
      this.fontIcon = fontIcon;
      this.themeIcon = themeIcon;
      this.tocIcon = tocIcon;
      this.highlightIcon = highlightIcon;
      this.noteIcon = noteIcon;
      this.shareIcon = shareIcon;
      this.bookmarkIcon = bookmarkIcon;
      this.copyIcon = copyIcon;
      this.speakIcon = speakIcon;
      this.zoomInIcon = zoomInIcon;
      this.zoomOutIcon = zoomOutIcon;
      this.brightnessIcon = brightnessIcon;
      this.rotateIcon = rotateIcon;
      this.lockIcon = lockIcon;
      this.moreIcon = moreIcon;
      this.dictionaryIcon = dictionaryIcon;
      this.noticeAlertView = noticeAlertView;
      this.bottomControls = bottomControls;
      this.leftPanel = leftPanel;
      this.centerPanel = centerPanel;
      this.rightPanel = rightPanel;
      this.progressIndicator = progressIndicator;
      this.pageRecyclerView = pageRecyclerView;
      this.emptyLayout = emptyLayout;
      this.pageText = pageText;
      this.totalPageText = totalPageText;
      this.titleText = titleText;
      this.chapterText = chapterText;
      this.timeText = timeText;
      this.batteryText = batteryText;
      this.fontSizeText = fontSizeText;
      this.progressText = progressText;
      this.fontNameText = fontNameText;
      this.lineSpacingText = lineSpacingText;
      this.marginText = marginText;
      this.pageNumberText = pageNumberText;
      this.percentText = percentText;
      this.dividerView = dividerView;
      this.viewPager = viewPager;
      // The last assignment. Java requires every final field to be set before the constructor
      // returns, so none of the view fields can be left unassigned.
      this.watermark = watermark;
   }

   // Name the detail screen's viewer page reads the pager by
   public ViewPager2 get_pager() { return viewPager; }
}
