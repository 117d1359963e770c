/*
 * Binds the e-book viewer layout and paints its views with the colours of one ColorSetBase. The
 * constructor maps 161 slots from the root, passes most low slots to ViewerLayoutBinding, and
 * stores many more in public fields. Two inputs make it dirty: invalidateAll sets bit 0x2, and
 * setColorSetUiState stores a state object and sets bit 0x1. On rebind, a ViewerColorSetUiState
 * picks the built-in colour set whose background matches; otherwise the inherited viewModel is
 * used. Its colours are applied through EpubBindingUtilsKt and BindingUtils, and the getters at
 * the end search the root by id on each call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import theme.ColorSetBase;
import theme.BeigeColorSet;
import theme.BlackColorSet;
import theme.ChalkColorSet;
import theme.WhiteColorSet;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView;
import kr.co.quasanex.youngkangapp.common.view.WatermarkView;
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubRecyclerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityConstraintLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityLinearLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState;

/**
 * Several public fields here refer to the same view. Slot 23 is stored in viewerSeekBar,
 * epubSeekBarProgress, tspb and pageSeekBar; slot 41 in both view pager fields; slot 69 in both
 * bottom menu fields; and slot 83 in bottomTtsView and ttsBox. A change made through one name
 * shows through all of them.
 */
public final class EpubViewerBinding2 extends ViewerLayoutBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar tspb;
  /**
   * Same object as tspb; both are read from slot 23.
   */
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar pageSeekBar;
  /**
   * Filled from slot 83, the view bottomTtsView also holds.
   */
  public androidx.constraintlayout.widget.ConstraintLayout ttsBox;
  public android.widget.TextView textTitle;
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout viewerBottomMenuLayout;
  /**
   * Same view as viewerBottomMenuLayout; both take slot 69, which the base constructor also
   * receives.
   */
  public kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout epubViewerBottomMenu;
  /**
   * Slot 3, the same view the base constructor receives as its VisibilityConstraintLayout
   * argument.
   */
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityConstraintLayout constraintLayoutTopBar;
  /**
   * Slot 22, also passed to the base constructor as its VisibilityLinearLayout argument.
   */
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityLinearLayout linearLayoutBottom;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar viewerSeekBar;
  /**
   * epubViewPager and epubViewerViewPager both hold slot 41, which the base constructor also
   * receives as its ViewPager2.
   */
  public androidx.viewpager2.widget.ViewPager2 epubViewPager;
  public androidx.viewpager2.widget.ViewPager2 epubViewerViewPager;
  /**
   * Slot 42, also the base constructor's WatermarkView argument.
   */
  public kr.co.quasanex.youngkangapp.common.view.WatermarkView viewWatermark;
  /**
   * Slot 0, the layout root, which the base constructor also receives as a ConstraintLayout.
   */
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutRoot;
  /**
   * Slot 1, also passed to the base constructor as a FrameLayout.
   */
  public android.widget.FrameLayout frameLayout2;
  public android.widget.ImageView alertButton;
  public androidx.constraintlayout.widget.ConstraintLayout alertLayout;
  public android.view.View bgForBrightnessLayout;
  public androidx.constraintlayout.widget.ConstraintLayout bottomContainer;
  public android.view.View bottomFaq;
  public android.view.View bottomMenuView;
  public android.view.View bottomNavigationView;
  public androidx.constraintlayout.widget.ConstraintLayout bottomTtsView;
  public android.widget.TextView buttonEbookPlayNow;
  public android.widget.TextView buttonFaq;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBottom;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutEbookPlayNow;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutNoticeParent;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutPlay;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutViewerFaq;
  public android.widget.FrameLayout containerAudioControllerDark;
  public android.widget.FrameLayout containerAudioControllerLight;
  public android.widget.FrameLayout containerDarkMode;
  public android.widget.FrameLayout containerLightMode;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar epubSeekBarProgress;
  public android.widget.FrameLayout frameLayoutBottom;
  public android.widget.FrameLayout frameLayoutDownloadBackground;
  public android.widget.ImageView imageViewAlarmButton;
  public android.widget.ImageView imageViewArrowBottomLeft;
  public android.widget.ImageView imageViewArrowBottomRight;
  public android.widget.ImageView imageViewArrowLeft;
  public android.widget.ImageView imageViewArrowRight;
  public android.widget.ImageView imageViewAudioPlay;
  public android.widget.ImageView imageViewAudioPrev;
  public android.widget.ImageView imageViewBookMarkForListeningMode;
  public android.widget.ImageView imageViewCapture;
  public android.widget.ImageView imageViewClose;
  public android.widget.ImageView imageViewSearchContent;
  public android.widget.ImageView imageViewSleepTimer;
  public android.widget.ImageView imageViewTtsNext;
  public android.widget.ImageView imageViewTtsPlay;
  public android.widget.ImageView imageViewTtsPrev;
  public androidx.constraintlayout.widget.ConstraintLayout layoutBottomContent;
  public android.widget.LinearLayout linearLayoutBottomBar;
  public android.widget.LinearLayout linearLayoutNewNotice;
  public android.widget.LinearLayout linearLayoutSameTooltip;
  public com.google.android.material.progressindicator.LinearProgressIndicator progressIndicatorDownload;
  /**
   * recyclerViewTts takes slot 117, while recyclerViewTtsVoice takes slot 54, so the two fields
   * hold different views.
   */
  public androidx.recyclerview.widget.RecyclerView recyclerViewTts;
  public androidx.recyclerview.widget.RecyclerView recyclerViewTtsVoice;
  public android.widget.TextView textViewCurrentPercent;
  public android.widget.TextView textViewDownloadPercent;
  public android.widget.TextView textViewNavigationVisibility;
  public android.widget.TextView textViewPage;
  public android.widget.TextView textViewTtsExit;
  public android.widget.TextView textViewBottomRightProgress;
  public android.widget.TextView textViewBottomLeftProgress;
  public android.widget.TextView tvPageCount;
  public androidx.constraintlayout.widget.ConstraintLayout topBarLayout;
  public android.view.View topNavigation;
  public android.widget.ImageView ttsPlayButton;
  public android.view.View viewDownloadCancel;
  public android.view.View viewNoticeTraversalAnchor;
  public android.view.View viewPlayCircle;
  public android.view.View viewSameTimeAnchor;
  public android.view.View viewTTSListening;
  public android.view.View viewTTSTooltip;
  public android.view.View viewTraversalAnchor;
  public android.view.View viewerPage;
  public androidx.constraintlayout.widget.ConstraintLayout timerContainer;
  public android.widget.TextView timerText;
  public android.widget.LinearLayout linearLayoutTimerIcon;
  public android.view.View timerView;
  public android.widget.TextView pageCountText;
  public android.widget.ProgressBar progressBar;
  public android.view.View loadingView;
  public android.widget.ImageView bookmarkButton;
  public android.widget.TextView bookmarkLabel;
  public android.widget.ImageView contentsButton;
  public android.view.View nextBookInfoView;
  public android.widget.TextView noticeTitle;
  public android.view.View inquiryLayout;
  public android.widget.ImageView sameImg;
  public android.view.View pageControlView;
  public android.view.View snackbarAnchorView;
  public android.view.View touchBlockView;
  public android.view.View focusView;
  public android.view.View focusLayout;
  public android.view.View nextSeries;
  public android.view.View accessibilityFocusView;
  public android.view.View noticeAlertItem;
  /**
   * Filled by several static blocks: the first maps numeric ids to slots 41 to 75, and the later
   * ones map R.id constants to slots 76 to 160. Java runs all static initialisers in textual order
   * when the class loads, so the whole table is complete before any constructor calls mapBindings.
   */
  public static final SparseIntArray viewIndexById = new SparseIntArray();

  /**
   * Starts with every bit set, so hasPendingBindings is true from construction; the constructor's
   * invalidateAll then narrows it to 0x2.
   */
  public long dirtyFlags = -1L;

  /**
   * Declared here as well as inherited, so this field hides the bookmarkIcon of the base class.
   * The constructor fills it from slot 12, while super.bookmarkIcon keeps the view the base
   * constructor received.
   */
  @NonNull
  public final ImageView bookmarkIcon;

  /**
   * Slot 35 goes only to this field; it is not among the arguments of the base constructor.
   */
  @NonNull
  public final TextView pageLabel;

  static {
    // Slots 41 to 75 are keyed by these numeric ids. Slots below 41 have no entry here, so
    // mapBindings can only fill them from the views' binding tags.
    viewIndexById.put(2131364327, 41);
    viewIndexById.put(2131364351, 42);
    viewIndexById.put(2131362774, 43);
    viewIndexById.put(2131362348, 44);
    viewIndexById.put(2131362733, 45);
    viewIndexById.put(2131362365, 46);
    viewIndexById.put(2131362663, 47);
    viewIndexById.put(2131363197, 48);
    viewIndexById.put(2131362978, 49);
    viewIndexById.put(2131362425, 50);
    viewIndexById.put(2131363906, 51);
    viewIndexById.put(2131362835, 52);
    viewIndexById.put(2131362953, 53);
    viewIndexById.put(2131363490, 54);
    viewIndexById.put(2131363227, 55);
    viewIndexById.put(2131362075, 56);
    viewIndexById.put(2131363991, 57);
    viewIndexById.put(2131362280, 58);
    viewIndexById.put(2131362745, 59);
    viewIndexById.put(2131362746, 60);
    viewIndexById.put(2131362042, 61);
    viewIndexById.put(2131362370, 62);
    viewIndexById.put(2131362362, 63);
    viewIndexById.put(2131362884, 64);
    viewIndexById.put(2131364012, 65);
    viewIndexById.put(2131362659, 66);
    viewIndexById.put(2131362279, 67);
    viewIndexById.put(2131362631, 68);
    viewIndexById.put(2131361917, 69);
    viewIndexById.put(2131361918, 70);
    viewIndexById.put(2131362394, 71);
    viewIndexById.put(2131362372, 72);
    viewIndexById.put(2131362424, 73);
    viewIndexById.put(2131362636, 74);
    viewIndexById.put(2131363459, 75);
  }

  /**
   * Passes no data binding component. 161 is the slot count, one more than the highest index, 160,
   * registered in viewIndexById.
   */
  public EpubViewerBinding2(@Nullable final View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 161, null, viewIndexById));
  }

  /**
   * Builds the binding in four steps. The super call receives low slots cast to the types
   * ViewerLayoutBinding expects, and the setTag(null) calls reset the tag of each listed view. The
   * assignments then copy slots 76 to 160 and several aliased low slots into the public fields,
   * and setRootTag and invalidateAll run last. A slot whose view is absent stays null and so does
   * its field; a view of another type makes its cast throw ClassCastException.
   */
  private EpubViewerBinding2(final View root, Object[] objects) {
    // Slot order here must match the base constructor's parameters one for one. Swapping two slots
    // of the same type compiles but binds the wrong views, while swapping slots of different types
    // throws ClassCastException at run time.
    super(null, root, (ViewerBottomMenuLayout) objects[69],(ConstraintLayout) objects[70],(Button) objects[40],(CardView) objects[61],(ConstraintLayout) objects[67],(ConstraintLayout) objects[36],(ConstraintLayout) objects[34],(ConstraintLayout) objects[44],(ConstraintLayout) objects[63],(ConstraintLayout) objects[11],(ConstraintLayout) objects[46],(ConstraintLayout) objects[62],(ConstraintLayout) objects[72],(ConstraintLayout) objects[71],(VisibilityConstraintLayout) objects[3],(ConstraintLayout) objects[73],(ConstraintLayout) objects[50],(ViewerSeekBar) objects[23],(FrameLayout) objects[1],(FrameLayout) objects[68],(FrameLayout) objects[74],(View) objects[47],(ImageView) objects[45],(ImageView) objects[59],(ImageView) objects[60],(ImageView) objects[4],(ImageView) objects[7],(ImageView) objects[16],(ImageView) objects[2],(ImageView) objects[10],(ImageView) objects[43],(ImageView) objects[8],(ImageView) objects[64],(ImageView) objects[18],(ImageView) objects[13],(ImageView) objects[24],(ImageView) objects[9],(ImageView) objects[27],(ImageView) objects[28],(ImageView) objects[33],(ImageView) objects[32],(ImageView) objects[31],(ImageView) objects[30],(NoticeAlertView) objects[49],(VisibilityLinearLayout) objects[22],(LinearLayout) objects[48],(LinearLayout) objects[15],(LinearLayout) objects[55],(LinearProgressIndicator) objects[75],(EpubRecyclerView) objects[54],(ConstraintLayout) objects[0],(TextView) objects[20],(TextView) objects[21],(TextView) objects[38],(TextView) objects[25],(TextView) objects[37],(TextView) objects[51],(TextView) objects[6],(TextView) objects[14],(TextView) objects[19],(TextView) objects[26],(TextView) objects[29],(TextView) objects[39],(TextView) objects[5],(View) objects[17],(ViewPager2) objects[41],(WatermarkView) objects[42]);
    // These resets use the base class fields, so they can only run after the super call has stored
    // the views.
    this.closeButton.setTag(null);
    this.textLayout.setTag(null);
    this.bookmarkLayout.setTag(null);
    this.settingsLayout.setTag(null);
    this.seekBarContainer.setTag(null);
    this.seekBar.setTag(null);
    this.frameLayout.setTag(null);
    this.menuIcon.setTag(null);
    this.settingsIcon.setTag(null);
    this.fontIcon.setTag(null);
    this.themeIcon.setTag(null);
    this.tocIcon.setTag(null);
    this.noteIcon.setTag(null);
    // The inherited bookmark view; the field of this class with the same name is filled from slot
    // 12 further down.
    super.bookmarkIcon.setTag(null);
    this.copyIcon.setTag(null);
    this.speakIcon.setTag(null);
    this.zoomInIcon.setTag(null);
    this.zoomOutIcon.setTag(null);
    this.brightnessIcon.setTag(null);
    this.rotateIcon.setTag(null);
    this.lockIcon.setTag(null);
    this.moreIcon.setTag(null);
    this.dictionaryIcon.setTag(null);
    this.bottomControls.setTag(null);
    this.centerPanel.setTag(null);
    // Assigned after the super call because Java allows no use of this before super() returns.
    // This is the view from slot 12, which executeBindings tints with iconTint.
    this.bookmarkIcon = (ImageView) objects[12];
    this.bookmarkIcon.setTag(null);
    this.pageLabel = (TextView) objects[35];
    this.pageLabel.setTag(null);
    this.emptyLayout.setTag(null);
    this.pageText.setTag(null);
    this.totalPageText.setTag(null);
    this.titleText.setTag(null);
    this.chapterText.setTag(null);
    this.timeText.setTag(null);
    this.fontSizeText.setTag(null);
    this.progressText.setTag(null);
    this.fontNameText.setTag(null);
    this.lineSpacingText.setTag(null);
    this.marginText.setTag(null);
    this.pageNumberText.setTag(null);
    this.percentText.setTag(null);
    this.dividerView.setTag(null);
    // Slot 69 also went to the base constructor as its ViewerBottomMenuLayout argument; this field
    // and the next point to that same view.
    this.viewerBottomMenuLayout = (kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout) objects[69];
    this.epubViewerBottomMenu = (kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout) objects[69];
    this.constraintLayoutTopBar = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityConstraintLayout) objects[3];
    this.linearLayoutBottom = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityLinearLayout) objects[22];
    this.viewerSeekBar = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar) objects[23];
    this.epubViewPager = (androidx.viewpager2.widget.ViewPager2) objects[41];
    this.epubViewerViewPager = (androidx.viewpager2.widget.ViewPager2) objects[41];
    this.viewWatermark = (kr.co.quasanex.youngkangapp.common.view.WatermarkView) objects[42];
    // Slot 0 is the root view, which mapBindings places first.
    this.constraintLayoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
    this.frameLayout2 = (android.widget.FrameLayout) objects[1];
    // From here the fields take slots 76 and up, which only the later static blocks register, by
    // R.id constant.
    this.alertButton = (android.widget.ImageView) objects[76];
    this.alertLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[77];
    this.bgForBrightnessLayout = (android.view.View) objects[78];
    this.bottomContainer = (androidx.constraintlayout.widget.ConstraintLayout) objects[79];
    this.bottomFaq = (android.view.View) objects[80];
    this.bottomMenuView = (android.view.View) objects[81];
    this.bottomNavigationView = (android.view.View) objects[82];
    this.bottomTtsView = (androidx.constraintlayout.widget.ConstraintLayout) objects[83];
    this.buttonEbookPlayNow = (android.widget.TextView) objects[84];
    this.buttonFaq = (android.widget.TextView) objects[85];
    this.constraintLayoutBottom = (androidx.constraintlayout.widget.ConstraintLayout) objects[86];
    this.constraintLayoutEbookPlayNow = (androidx.constraintlayout.widget.ConstraintLayout) objects[87];
    this.constraintLayoutNoticeParent = (androidx.constraintlayout.widget.ConstraintLayout) objects[88];
    this.constraintLayoutPlay = (androidx.constraintlayout.widget.ConstraintLayout) objects[89];
    this.constraintLayoutViewerFaq = (androidx.constraintlayout.widget.ConstraintLayout) objects[90];
    this.containerAudioControllerDark = (android.widget.FrameLayout) objects[91];
    this.containerAudioControllerLight = (android.widget.FrameLayout) objects[92];
    this.containerDarkMode = (android.widget.FrameLayout) objects[93];
    this.containerLightMode = (android.widget.FrameLayout) objects[94];
    // Another name for slot 23, the view the base constructor received as its ViewerSeekBar.
    this.epubSeekBarProgress = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar) objects[23];
    this.frameLayoutBottom = (android.widget.FrameLayout) objects[95];
    this.frameLayoutDownloadBackground = (android.widget.FrameLayout) objects[96];
    this.imageViewAlarmButton = (android.widget.ImageView) objects[97];
    this.imageViewArrowBottomLeft = (android.widget.ImageView) objects[98];
    this.imageViewArrowBottomRight = (android.widget.ImageView) objects[99];
    this.imageViewArrowLeft = (android.widget.ImageView) objects[100];
    this.imageViewArrowRight = (android.widget.ImageView) objects[101];
    this.imageViewAudioPlay = (android.widget.ImageView) objects[102];
    this.imageViewAudioPrev = (android.widget.ImageView) objects[103];
    this.imageViewBookMarkForListeningMode = (android.widget.ImageView) objects[104];
    this.imageViewCapture = (android.widget.ImageView) objects[105];
    this.imageViewClose = (android.widget.ImageView) objects[106];
    this.imageViewSearchContent = (android.widget.ImageView) objects[107];
    this.imageViewSleepTimer = (android.widget.ImageView) objects[108];
    this.imageViewTtsNext = (android.widget.ImageView) objects[109];
    this.imageViewTtsPlay = (android.widget.ImageView) objects[110];
    this.imageViewTtsPrev = (android.widget.ImageView) objects[111];
    this.layoutBottomContent = (androidx.constraintlayout.widget.ConstraintLayout) objects[112];
    this.linearLayoutBottomBar = (android.widget.LinearLayout) objects[113];
    this.linearLayoutNewNotice = (android.widget.LinearLayout) objects[114];
    this.linearLayoutSameTooltip = (android.widget.LinearLayout) objects[115];
    this.progressIndicatorDownload = (com.google.android.material.progressindicator.LinearProgressIndicator) objects[116];
    this.recyclerViewTts = (androidx.recyclerview.widget.RecyclerView) objects[117];
    // the read-aloud voice list is the view that ViewerLayoutBinding holds as pageRecyclerView (its adapter is the voices')
    this.recyclerViewTtsVoice = (androidx.recyclerview.widget.RecyclerView) objects[54];
    this.textViewCurrentPercent = (android.widget.TextView) objects[119];
    this.textViewDownloadPercent = (android.widget.TextView) objects[120];
    this.textViewNavigationVisibility = (android.widget.TextView) objects[121];
    this.textViewPage = (android.widget.TextView) objects[122];
    this.textViewTtsExit = (android.widget.TextView) objects[123];
    this.textViewBottomRightProgress = (android.widget.TextView) objects[124];
    this.textViewBottomLeftProgress = (android.widget.TextView) objects[125];
    this.tvPageCount = (android.widget.TextView) objects[126];
    this.topBarLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[127];
    this.topNavigation = (android.view.View) objects[128];
    this.ttsPlayButton = (android.widget.ImageView) objects[129];
    this.viewDownloadCancel = (android.view.View) objects[130];
    this.viewNoticeTraversalAnchor = (android.view.View) objects[131];
    this.viewPlayCircle = (android.view.View) objects[132];
    this.viewSameTimeAnchor = (android.view.View) objects[133];
    this.viewTTSListening = (android.view.View) objects[134];
    this.viewTTSTooltip = (android.view.View) objects[135];
    this.viewTraversalAnchor = (android.view.View) objects[136];
    this.viewerPage = (android.view.View) objects[137];
    this.timerContainer = (androidx.constraintlayout.widget.ConstraintLayout) objects[138];
    this.timerText = (android.widget.TextView) objects[139];
    this.linearLayoutTimerIcon = (android.widget.LinearLayout) objects[140];
    this.timerView = (android.view.View) objects[141];
    this.pageCountText = (android.widget.TextView) objects[142];
    this.progressBar = (android.widget.ProgressBar) objects[143];
    this.loadingView = (android.view.View) objects[144];
    this.bookmarkButton = (android.widget.ImageView) objects[145];
    this.bookmarkLabel = (android.widget.TextView) objects[146];
    this.contentsButton = (android.widget.ImageView) objects[147];
    this.nextBookInfoView = (android.view.View) objects[148];
    this.noticeTitle = (android.widget.TextView) objects[149];
    this.inquiryLayout = (android.view.View) objects[150];
    this.sameImg = (android.widget.ImageView) objects[151];
    this.pageControlView = (android.view.View) objects[152];
    this.snackbarAnchorView = (android.view.View) objects[153];
    this.touchBlockView = (android.view.View) objects[154];
    this.focusView = (android.view.View) objects[155];
    this.focusLayout = (android.view.View) objects[156];
    this.nextSeries = (android.view.View) objects[157];
    this.accessibilityFocusView = (android.view.View) objects[158];
    this.noticeAlertItem = (android.view.View) objects[159];
    this.tspb = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar) objects[23];
    this.pageSeekBar = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar) objects[23];
    this.ttsBox = (androidx.constraintlayout.widget.ConstraintLayout) objects[83];
    // Slot 160 is the highest index, registered in a static block of its own.
    this.textTitle = (android.widget.TextView) objects[160];
    // Runs after every field is set, so the first rebind that invalidateAll requests can reach all
    // views. invalidateAll also replaces the -1L from the field initialiser with 0x2.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces every pending bit with 0x2 instead of OR-ing it in, so a 0x1 set by
   * setColorSetUiState just before is dropped. executeBindings still applies the colours, because
   * it tests the mask 0x3 and any nonzero result is enough.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    // requestRebind is called after the lock is released, so scheduling never runs while this
    // object is locked.
    requestRebind();
  }

  /**
   * True while any bit is set; the test takes the same lock as the writers, so it sees their
   * latest value.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Always returns false, so observable changes never trigger a rebind through this path; colour
   * changes go through setColorSetUiState instead.
   */
  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  /**
   * Takes and clears the pending bits under the lock, then works on that snapshot outside it. A
   * setter that runs in the meantime sets fresh bits and gets its own rebind, so its request is
   * not lost.
   */
  @Override
  public final void executeBindings() {
    // This local copy hides the field of the same name; every later test uses the snapshot.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Both colour sources are read into locals once, so the rest of the pass works on one pair
    // even if a setter replaces them meanwhile.
    final Object colorSetUiState = mColorSetUiState;
    // this.viewModel is the fallback; only a matching built-in colour set below replaces it.
    ColorSetBase viewModel = this.viewModel;
    // A colour set UI state (ViewerColorSetUiState) selects the colour set with the same page colour.
    if (colorSetUiState instanceof ViewerColorSetUiState) {
      // The four sets are compared with == in this order, and the last one whose backgroundColor
      // equals getVbgAll() wins. If none matches, viewModel keeps the inherited value, and a state
      // of any other type is ignored. For example, a state whose getVbgAll() equals
      // BlackColorSet's background selects BlackColorSet.
      for (ColorSetBase colorSet : new ColorSetBase[] {WhiteColorSet.INSTANCE, BeigeColorSet.INSTANCE, ChalkColorSet.INSTANCE, BlackColorSet.INSTANCE}) {
        if (colorSet.backgroundColor == ((ViewerColorSetUiState) colorSetUiState).getVbgAll()) viewModel = colorSet;
      }
    }
    // Every colour starts at 0, so without a colour set each view below receives the value 0 for
    // every role.
    int viewModelAccentColor = 0;
    int viewModelTextColor = 0;
    int viewModelIconTint = 0;
    int viewModelSeekBarColor = 0;
    int viewModelSecondaryTextColor = 0;
    int viewModelOverlayColor = 0;
    int viewModelDividerColor = 0;
    int viewModelMutedColor = 0;
    int viewModelListBackgroundColor = 0;
    int viewModelSurfaceColor = 0;
    int viewModelBackgroundColor = 0;

    // Bits 0x1 (colour state set) and 0x2 (invalidateAll) both pass this mask. For example, a
    // snapshot of 0x2 gives 0x2 & 0x3 = 2, which is nonzero, so colours are read; a snapshot of 0
    // skips the whole pass.
    if ((dirtyFlags & 0x3L) != 0) {



          // Null when there is no inherited set and no matching colour state; the colour locals
          // then stay 0.
          if (viewModel != null) {
            // read viewModel.textColor
            viewModelTextColor = viewModel.textColor;
            // read viewModel.accentColor
            viewModelAccentColor = viewModel.accentColor;
            // read viewModel.seekBarColor
            viewModelSeekBarColor = viewModel.seekBarColor;
            // read viewModel.iconTint
            viewModelIconTint = viewModel.iconTint;
            // read viewModel.secondaryTextColor
            viewModelSecondaryTextColor = viewModel.secondaryTextColor;
            // read viewModel.dividerColor
            viewModelDividerColor = viewModel.dividerColor;
            // read viewModel.listBackgroundColor
            viewModelListBackgroundColor = viewModel.listBackgroundColor;
            // read viewModel.backgroundColor
            viewModelBackgroundColor = viewModel.backgroundColor;
            // read viewModel.surfaceColor
            viewModelSurfaceColor = viewModel.surfaceColor;
            // read viewModel.mutedColor
            viewModelMutedColor = viewModel.mutedColor;
            // read viewModel.overlayColor
            viewModelOverlayColor = viewModel.overlayColor;
          }
        }

    // Same mask as above, so reading and applying always happen together. Each call gives one view
    // one colour role, and roles are reused widely: accentColor tints most icons, while the text
    // views take textColor, accent, secondary text or background colour.
    if ((dirtyFlags & 0x3L) != 0) {

      EpubBindingUtilsKt.setEpubBackgroundColorList(this.closeButton, viewModelSurfaceColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.closeButton, viewModelTextColor);
      EpubBindingUtilsKt.setEpubBackgroundColorList(this.textLayout, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.bookmarkLayout, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubBackgroundColorList(this.settingsLayout, viewModelListBackgroundColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.seekBarContainer, viewModelOverlayColor);
      // The seek bar's progress drawable takes seekBarColor, the only use of that colour.
      EpubBindingUtilsKt.setEpubSeekbarProgressDrawable(this.seekBar, viewModelSeekBarColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.frameLayout, viewModelBackgroundColor);
      // Icons are tinted through BindingUtils.setTint, and containers and texts are coloured
      // through the EpubBindingUtilsKt helpers.
      BindingUtils.setTint(this.menuIcon, viewModelAccentColor);
      BindingUtils.setTint(this.settingsIcon, viewModelTextColor);
      BindingUtils.setTint(this.fontIcon, viewModelAccentColor);
      BindingUtils.setTint(this.themeIcon, viewModelDividerColor);
      BindingUtils.setTint(this.tocIcon, viewModelMutedColor);
      BindingUtils.setTint(this.noteIcon, viewModelAccentColor);
      // Both bookmark icons are tinted: the inherited one here with backgroundColor, and the field
      // of this class further down with iconTint.
      BindingUtils.setTint(super.bookmarkIcon, viewModelBackgroundColor);
      BindingUtils.setTint(this.copyIcon, viewModelListBackgroundColor);
      BindingUtils.setTint(this.speakIcon, viewModelAccentColor);
      BindingUtils.setTint(this.zoomInIcon, viewModelAccentColor);
      BindingUtils.setTint(this.zoomOutIcon, viewModelAccentColor);
      BindingUtils.setTint(this.brightnessIcon, viewModelBackgroundColor);
      BindingUtils.setTint(this.rotateIcon, viewModelAccentColor);
      BindingUtils.setTint(this.lockIcon, viewModelAccentColor);
      BindingUtils.setTint(this.moreIcon, viewModelAccentColor);
      BindingUtils.setTint(this.dictionaryIcon, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.bottomControls, viewModelOverlayColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.centerPanel, viewModelSurfaceColor);
      // this.bookmarkIcon is the slot 12 view declared in this class, and it is the only view
      // given iconTint.
      BindingUtils.setTint(this.bookmarkIcon, viewModelIconTint);
      // pageLabel, from slot 35, takes textColor, the same colour the close button's text gets.
      EpubBindingUtilsKt.setEpubTextColorList(this.pageLabel, viewModelTextColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.emptyLayout, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.pageText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.totalPageText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.titleText, viewModelSecondaryTextColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.chapterText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.timeText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.fontSizeText, viewModelTextColor);
      // progressText, like closeButton, gets two calls: accentColor as its background list and
      // backgroundColor as its text list.
      EpubBindingUtilsKt.setEpubBackgroundColorList(this.progressText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.progressText, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.fontNameText, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.lineSpacingText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.marginText, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.pageNumberText, viewModelSecondaryTextColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.percentText, viewModelBackgroundColor);
      // dividerColor is used only for themeIcon; the divider view's background takes accentColor.
      EpubBindingUtilsKt.setEpubBackgroundColor(this.dividerView, viewModelAccentColor);
    }
  }

  /**
   * Always returns false, so any variable passed through the generic setVariable path is rejected;
   * the colour state has to come through setColorSetUiState.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

    /**
     * Raw state from setColorSetUiState. executeBindings acts on it only when it is a
     * ViewerColorSetUiState; null or any other type leaves the inherited viewModel in use.
     */
    private Object mColorSetUiState;

    /**
     * Returns the stored object as it was given, whatever its type.
     */
    public Object getColorSetUiState() {
        return mColorSetUiState;
    }

    /**
     * Stores the state first, so the rebind it then requests reads the new value.
     */
    public void setColorSetUiState(Object colorSetUiState) {
        this.mColorSetUiState = colorSetUiState;
        synchronized(this) {
            // OR keeps bits already pending; for example, 0x2 from invalidateAll becomes 0x3,
            // which still passes the 0x3 mask in a single pass.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }
  static {
    // Slots 76 to 159 are keyed by resource constants instead of numeric ids, and each slot listed
    // here is read into one field by the constructor.
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.alert_button, 76);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.alert_layout, 77);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.bg_for_brightness_layout, 78);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.bottom_container, 79);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.bottom_faq, 80);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.bottom_menu_view, 81);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.bottom_navigation_view, 82);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.bottom_tts_view, 83);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.button_ebook_play_now, 84);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.button_faq, 85);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_bottom, 86);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_ebook_play_now, 87);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_notice_parent, 88);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_play, 89);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_viewer_faq, 90);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.container_audio_controller_dark, 91);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.container_audio_controller_light, 92);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.container_dark_mode, 93);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.container_light_mode, 94);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.frame_layout_bottom, 95);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.frame_layout_download_background, 96);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_alarm_button, 97);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_arrow_bottom_left, 98);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_arrow_bottom_right, 99);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_arrow_left, 100);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_arrow_right, 101);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_audio_play, 102);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_audio_prev, 103);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_book_mark_for_listening_mode, 104);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_capture, 105);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_close, 106);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_search_content, 107);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_sleep_timer, 108);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_tts_next, 109);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_tts_play, 110);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.image_view_tts_prev, 111);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.layout_bottom_content, 112);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_bottom_bar, 113);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_new_notice, 114);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_same_tooltip, 115);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.progress_indicator_download, 116);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.recycler_view_tts, 117);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.text_view_current_percent, 119);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.text_view_download_percent, 120);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.text_view_navigation_visibility, 121);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.text_view_page, 122);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.text_view_tts_exit, 123);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.text_view_bottom_right_progress, 124);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.text_view_bottom_left_progress, 125);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.tv_page_count, 126);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.top_bar_layout, 127);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.top_navigation, 128);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.tts_play_button, 129);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.view_download_cancel, 130);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.view_notice_traversal_anchor, 131);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.view_play_circle, 132);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.view_same_time_anchor, 133);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.view_ttslistening, 134);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.view_ttstooltip, 135);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.view_traversal_anchor, 136);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.viewer_page, 137);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.timer_container, 138);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.timer_text, 139);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_timer_icon, 140);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.timer_view, 141);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.page_count_text, 142);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.progress_bar, 143);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.loading_view, 144);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.bookmark_button, 145);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.bookmark_label, 146);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.contents_button, 147);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.next_book_info_view, 148);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.notice_title, 149);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.inquiry_layout, 150);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.same_img, 151);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.page_control_view, 152);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.snackbar_anchor_view, 153);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.touch_block_view, 154);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.focus_view, 155);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.focus_layout, 156);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.next_series, 157);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.accessibility_focus_view, 158);
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.notice_alert_item, 159);
  }
  static {
    // Slot 160 is the highest index, which is why the constructor asks mapBindings for 161 slots.
    viewIndexById.put(kr.co.quasanex.youngkangapp.R.id.text_title, 160);
  }

  // Views of fragment_epub_main looked up by id on the root.
  public android.view.View getPlayerButton() {
    // Each of these getters searches the view tree below the root on every call and returns null
    // when no view has the id. Unlike the slot fields, nothing is looked up at construction, so
    // callers that use a view often may keep the result.
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.player_button);
  }
  public android.view.View getPlayerBackground() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.player_background);
  }
  public android.view.View getMenuActionButton() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.menu_action_button);
  }
  public android.widget.TextView getSizeText() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.size_text);
  }
  public android.widget.ImageView getImageViewNoticeToggle() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.image_view_notice_toggle);
  }
  /**
   * findViewById is generic, so the return type here decides the cast; a view of another type
   * under this id makes this getter throw ClassCastException.
   */
  public com.google.android.material.progressindicator.LinearProgressIndicator getTrackView() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.track_view);
  }
  public android.view.View getIndicatorView() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.indicator_view);
  }
  public android.view.View getSeekView() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.seek_view);
  }
  public android.widget.ImageView getIconView() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.icon_view);
  }
  public android.widget.TextView getSeekbarValue() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.seekbar_value);
  }
}
