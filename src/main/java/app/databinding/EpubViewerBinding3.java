/*
 * Binds the e-book viewer screen and recolours its bars, icons, texts and seek bar from one colour
 * set. The constructor maps the tree into 94 slots, passes the core views to
 * EpubViewerLayoutBinding, clears their tags, copies further views into public fields and requests
 * a first rebind. executeBindings starts from pageState, swaps in the fixed colour set whose
 * background equals the UI state's page colour when a state is set, and pushes its eight colours
 * through the binding helpers. setColorSetUiState and invalidateAll set the two dirty bits that
 * executeBindings tests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView;
import kr.co.quasanex.youngkangapp.common.view.WatermarkView;
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityConstraintLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityLinearLayout;
import theme.BeigeColorSet;
import theme.BlackColorSet;
import theme.ChalkColorSet;
import theme.ColorSetBase;
import theme.WhiteColorSet;

public final class EpubViewerBinding3 extends EpubViewerLayoutBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public kr.co.quasanex.youngkangapp.common.view.NoticeAlertView noticeAlertView;
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout viewerBottomMenuLayout;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityConstraintLayout constraintLayoutTopBar;
  public kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar viewerSeekBarProgress;
  public kr.co.quasanex.youngkangapp.common.view.WatermarkView viewWatermark;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutRoot;
  public android.widget.FrameLayout frameLayout2;
  public android.widget.TextView buttonCapture;
  public android.widget.TextView buttonEbookPlayNow;
  public android.widget.TextView buttonFaq;
  public android.widget.TextView buttonTableOfContents;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBottom;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutEbookPlayNow;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutNoticeParent;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutPlay;
  public android.widget.FrameLayout frameLayoutBottom;
  public android.widget.ImageView imageViewAlarmButton;
  public android.widget.ImageView imageViewAudioPrev;
  public androidx.constraintlayout.widget.ConstraintLayout layoutNextSeries;
  public androidx.constraintlayout.widget.ConstraintLayout layoutSameTimeTooltip;
  public android.widget.LinearLayout linearLayoutLoading;
  public android.widget.TextView textViewCurrentPercent;
  public android.widget.TextView textViewLoading;
  public android.widget.TextView textViewNavigationVisibility;
  public android.widget.TextView textViewNoticeTitle;
  public android.widget.TextView textViewTocTitle;
  public android.widget.TextView textViewTotalPercent;
  public android.view.View viewBrightness;
  public android.view.View viewNavigationTarget;
  public android.view.View viewPlayCircle;
  public android.view.View viewTooltipArrowLeft;
  public android.view.View viewTooltipArrowRight;
  public android.widget.TextView textViewBottomLeftProgress;
  public android.widget.TextView textViewBottomRightProgress;
  public android.widget.TextView textViewPageLabel;
  public android.widget.ImageView imageViewNextBookThumbnail;
  public android.widget.TextView textViewNextBookTitle;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutNextBookInfo;
  public android.widget.ImageView imageViewCapture;
  public android.widget.ImageView imageViewPreviewBookThumbnail;
  public android.widget.LinearLayout linearLayoutPageAttr;
  public android.widget.TextView tvBottomInfoType;
  // The PDF viewer's title row, which the accessible progress text is read before.
  public android.view.View titleLayout;

    // View ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The constructor's invalidateAll replaces this -1 with 2, so 2 is the value a new binding
     * holds.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots below 26 do not appear in this table; mapBindings fills them from tags in the
        // layout instead, and these entries map ids to slots 26 to 56.
        sViewsWithIds.put(2131364327, 26);
        sViewsWithIds.put(2131364351, 27);
        sViewsWithIds.put(2131362348, 28);
        sViewsWithIds.put(2131362733, 29);
        sViewsWithIds.put(2131362365, 30);
        sViewsWithIds.put(2131362663, 31);
        sViewsWithIds.put(2131363197, 32);
        sViewsWithIds.put(2131362978, 33);
        sViewsWithIds.put(2131362425, 34);
        sViewsWithIds.put(2131363906, 35);
        sViewsWithIds.put(2131362835, 36);
        sViewsWithIds.put(2131363227, 37);
        sViewsWithIds.put(2131362075, 38);
        sViewsWithIds.put(2131363991, 39);
        sViewsWithIds.put(2131362280, 40);
        sViewsWithIds.put(2131362745, 41);
        sViewsWithIds.put(2131362746, 42);
        sViewsWithIds.put(2131362042, 43);
        sViewsWithIds.put(2131362370, 44);
        sViewsWithIds.put(2131362362, 45);
        sViewsWithIds.put(2131362884, 46);
        sViewsWithIds.put(2131364012, 47);
        sViewsWithIds.put(2131362372, 48);
        sViewsWithIds.put(2131362659, 49);
        sViewsWithIds.put(2131362279, 50);
        sViewsWithIds.put(2131362631, 51);
        sViewsWithIds.put(2131361917, 52);
        sViewsWithIds.put(2131363182, 53);
        sViewsWithIds.put(2131363274, 54);
        sViewsWithIds.put(2131363977, 55);
        sViewsWithIds.put(2131362424, 56);
    }

    public EpubViewerBinding3(View root) {
        // The array size of 94 covers the highest slot, 93, which comes from the last static
        // block; the binding component passed is null.
        this(root, ViewDataBinding.mapBindings(null, root, 94, null, sViewsWithIds));
    }

    private EpubViewerBinding3(View root, Object[] bindings) {
        // Arguments follow the parameter order of EpubViewerLayoutBinding, so the slot numbers are
        // out of sequence; changing one cast or index changes which view a superclass field
        // receives.
        super(null, root, (ViewerBottomMenuLayout) bindings[52], (CardView) bindings[43], (ConstraintLayout) bindings[50],
                (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[28], (ConstraintLayout) bindings[45],
                (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[44],
                (ConstraintLayout) bindings[48], (VisibilityConstraintLayout) bindings[2], (ConstraintLayout) bindings[56],
                (ConstraintLayout) bindings[34], (FrameLayout) bindings[1], (FrameLayout) bindings[51], (View) bindings[31],
                (ImageView) bindings[29], (ImageView) bindings[41], (ImageView) bindings[42], (ImageView) bindings[3],
                (ImageView) bindings[6], (ImageView) bindings[13], (ImageView) bindings[7], (ImageView) bindings[46],
                (ImageView) bindings[15], (ImageView) bindings[10], (ImageView) bindings[23], (NoticeAlertView) bindings[33],
                (VisibilityLinearLayout) bindings[21], (LinearLayout) bindings[53], (LinearLayout) bindings[12],
                (LinearLayout) bindings[37], (LottieAnimationView) bindings[54], (ConstraintLayout) bindings[0],
                (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[24], (TextView) bindings[35],
                (TextView) bindings[5], (TextView) bindings[55], (TextView) bindings[11], (TextView) bindings[16],
                (TextView) bindings[25], (TextView) bindings[4], (View) bindings[14], (ViewPager2) bindings[26],
                (WatermarkView) bindings[27], (ViewerSeekBar) bindings[22]);
        // Clearing tags on the bound views comes before setRootTag(root) and invalidateAll(), so the first rebind sees
        // the views without layout tags.
        this.headerLayout.setTag(null);
        this.fontLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        this.contentFrame.setTag(null);
        this.zoomInIcon.setTag(null);
        this.zoomOutIcon.setTag(null);
        this.ttsIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.settingsIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.backIcon.setTag(null);
        this.linearLayoutBottom.setTag(null);
        this.fontBar.setTag(null);
        // titleView and imageViewPlay are final fields of this class, so they must be assigned in
        // the constructor; each tag is cleared right after, like the superclass views.
        this.titleView = (TextView) bindings[18];
        this.titleView.setTag(null);
        this.imageViewPlay = (ImageView) bindings[9];
        this.imageViewPlay.setTag(null);
        this.bookmarkLayout.setTag(null);
        this.titleText.setTag(null);
        this.pageText.setTag(null);
        this.chapterText.setTag(null);
        this.fontNameText.setTag(null);
        this.progressText.setTag(null);
        this.totalPagesText.setTag(null);
        this.timeText.setTag(null);
        this.batteryText.setTag(null);
        this.separatorView.setTag(null);
        this.seekBar.setTag(null);
    // These six fields reuse slots 52, 2, 22, 27, 0 and 1, which also went to the superclass
    // constructor, so each names the same view object as a superclass field.
    this.viewerBottomMenuLayout = (kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout) bindings[52];
    this.constraintLayoutTopBar = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityConstraintLayout) bindings[2];
    this.viewerSeekBarProgress = (kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar) bindings[22];
    this.viewWatermark = (kr.co.quasanex.youngkangapp.common.view.WatermarkView) bindings[27];
    this.constraintLayoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.frameLayout2 = (android.widget.FrameLayout) bindings[1];
    // Slots 57 to 93 are reachable only through the R.id entries in the later static blocks; for
    // an id the inflated layout lacks, mapBindings leaves the slot null and the field stays null.
    this.buttonCapture = (android.widget.TextView) bindings[57];
    this.buttonEbookPlayNow = (android.widget.TextView) bindings[58];
    this.buttonFaq = (android.widget.TextView) bindings[59];
    this.buttonTableOfContents = (android.widget.TextView) bindings[60];
    this.constraintLayoutBottom = (androidx.constraintlayout.widget.ConstraintLayout) bindings[61];
    this.constraintLayoutEbookPlayNow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[62];
    this.constraintLayoutNoticeParent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[63];
    this.constraintLayoutPlay = (androidx.constraintlayout.widget.ConstraintLayout) bindings[64];
    this.frameLayoutBottom = (android.widget.FrameLayout) bindings[65];
    this.imageViewAlarmButton = (android.widget.ImageView) bindings[66];
    this.imageViewAudioPrev = (android.widget.ImageView) bindings[67];
    this.layoutNextSeries = (androidx.constraintlayout.widget.ConstraintLayout) bindings[68];
    this.layoutSameTimeTooltip = (androidx.constraintlayout.widget.ConstraintLayout) bindings[69];
    this.linearLayoutLoading = (android.widget.LinearLayout) bindings[70];
    this.textViewCurrentPercent = (android.widget.TextView) bindings[71];
    this.textViewLoading = (android.widget.TextView) bindings[72];
    this.textViewNavigationVisibility = (android.widget.TextView) bindings[73];
    this.textViewNoticeTitle = (android.widget.TextView) bindings[74];
    this.textViewTocTitle = (android.widget.TextView) bindings[75];
    this.textViewTotalPercent = (android.widget.TextView) bindings[76];
    this.viewBrightness = (android.view.View) bindings[77];
    this.viewNavigationTarget = (android.view.View) bindings[78];
    this.viewPlayCircle = (android.view.View) bindings[79];
    this.viewTooltipArrowLeft = (android.view.View) bindings[80];
    this.viewTooltipArrowRight = (android.view.View) bindings[81];
    this.textViewBottomLeftProgress = (android.widget.TextView) bindings[82];
    this.textViewBottomRightProgress = (android.widget.TextView) bindings[83];
    this.textViewPageLabel = (android.widget.TextView) bindings[84];
    this.imageViewNextBookThumbnail = (android.widget.ImageView) bindings[85];
    this.textViewNextBookTitle = (android.widget.TextView) bindings[86];
    this.constraintLayoutNextBookInfo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[87];
    this.imageViewCapture = (android.widget.ImageView) bindings[88];
    this.imageViewPreviewBookThumbnail = (android.widget.ImageView) bindings[89];
    this.linearLayoutPageAttr = (android.widget.LinearLayout) bindings[90];
    this.tvBottomInfoType = (android.widget.TextView) bindings[91];
    // noticeAlertView reads slot 92, registered under its own id, not slot 33, which the
    // superclass received as a NoticeAlertView.
    this.noticeAlertView = (kr.co.quasanex.youngkangapp.common.view.NoticeAlertView) bindings[92];
    this.titleLayout = (android.view.View) bindings[93];
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the root view;
        // invalidateAll then sets bit 1 and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }



    /**
     * Assigned from slot 18; each recolouring pass gives its text the set's text colour.
     */
    public final TextView titleView;


    /**
     * Assigned from slot 9; each recolouring pass tints it with the set's icon colour.
     */
    public final ImageView imageViewPlay;





    /**
     * Takes the dirty flags and clears them under the lock, so a change that arrives during this
     * pass sets fresh bits for the next one; views are recoloured only when bit 0 or bit 1 was
     * set.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // pageState comes from the superclass and is kept when no UI state is set or none of the
        // four fixed sets matches.
        ColorSetBase myColorSet = this.pageState;
        // A colour set UI state (ViewerColorSetUiState) selects the colour set with the same page colour.
        if (mColorSetUiState != null) {
            // The loop has no break, so if two sets shared a background colour the later one in
            // this list would win. For example, a page colour equal to BeigeColorSet's background
            // selects Beige, while a colour matching none of the four leaves pageState in place.
            for (ColorSetBase colorSet : new ColorSetBase[] {WhiteColorSet.INSTANCE, BeigeColorSet.INSTANCE, ChalkColorSet.INSTANCE, BlackColorSet.INSTANCE}) {
                if (colorSet.backgroundColor == mColorSetUiState.getVbgAll()) myColorSet = colorSet;
            }
        }
        // Bit 0 comes from setColorSetUiState and bit 1 from invalidateAll. For example, flags of
        // 2 after construction give 2 & 3 = 2, so every view is recoloured; flags of 0 give 0 and
        // no view is touched.
        long dirtyFlagsColorSet = dirtyFlags & 0x3L;
        // These zeros are what the views receive when myColorSet is null but a rebind bit is set.
        int myColorSet_iconColorInt1 = 0;
        int myColorSet_seekbarColorInt1 = 0;
        int myColorSet_textColorInt1 = 0;
        int myColorSet_listColorInt1 = 0;
        int myColorSet_backgroundColorInt1 = 0;
        int myColorSet_toolbarColorInt1 = 0;
        int myColorSet_accentColorInt1 = 0;
        int myColorSet_fontBarColorInt1 = 0;

        // Copies the eight colour fields into locals only when a bit is set and a set exists;
        // otherwise the zeros above stand.
        if (dirtyFlagsColorSet != 0L && myColorSet != null) {
            myColorSet_textColorInt1 = myColorSet.textColor;
            myColorSet_accentColorInt1 = myColorSet.accentColor;
            myColorSet_seekbarColorInt1 = myColorSet.seekbarColor;
            myColorSet_iconColorInt1 = myColorSet.iconColor;
            myColorSet_listColorInt1 = myColorSet.listColor;
            myColorSet_backgroundColorInt1 = myColorSet.backgroundColor;
            myColorSet_toolbarColorInt1 = myColorSet.toolbarColor;
            myColorSet_fontBarColorInt1 = myColorSet.fontBarColor;
        }
        // One colour can serve several views: the accent colour tints four icons and colours
        // several texts, and the background colour also fills the header, content frame and
        // bookmark layout.
        if (dirtyFlagsColorSet != 0L) {
            EpubBindingUtilsKt.setEpubBackgroundColor(this.headerLayout, myColorSet_backgroundColorInt1);
            EpubBindingUtilsKt.setEpubBackgroundColorList(this.fontLayout, myColorSet_listColorInt1);
            EpubBindingUtilsKt.setEpubBackgroundColor(this.toolbarLayout, myColorSet_toolbarColorInt1);
            EpubBindingUtilsKt.setEpubBackgroundColor(this.contentFrame, myColorSet_backgroundColorInt1);

            BindingUtils.setTint(this.zoomInIcon, myColorSet_accentColorInt1);
            BindingUtils.setTint(this.zoomOutIcon, myColorSet_textColorInt1);
            BindingUtils.setTint(this.ttsIcon, myColorSet_accentColorInt1);
            BindingUtils.setTint(this.shareIcon, myColorSet_accentColorInt1);
            BindingUtils.setTint(this.settingsIcon, myColorSet_backgroundColorInt1);
            BindingUtils.setTint(this.closeIcon, myColorSet_listColorInt1);
            BindingUtils.setTint(this.backIcon, myColorSet_accentColorInt1);

            EpubBindingUtilsKt.setEpubBackgroundColor(this.linearLayoutBottom, myColorSet_toolbarColorInt1);
            EpubBindingUtilsKt.setEpubBackgroundColor(this.fontBar, myColorSet_fontBarColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.titleView, myColorSet_textColorInt1);

            BindingUtils.setTint(this.imageViewPlay, myColorSet_iconColorInt1);

            EpubBindingUtilsKt.setEpubBackgroundColor(this.bookmarkLayout, myColorSet_backgroundColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.titleText, myColorSet_accentColorInt1);
            EpubBindingUtilsKt.setEpubTextColorList(this.pageText, myColorSet_accentColorInt1);
            EpubBindingUtilsKt.setEpubTextColorList(this.chapterText, myColorSet_accentColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.fontNameText, myColorSet_textColorInt1);

            // progressText receives two calls: the accent colour as its background list and the
            // page background colour as its text, so swapping them would change which colour is
            // the fill.
            EpubBindingUtilsKt.setEpubBackgroundColorList(this.progressText, myColorSet_accentColorInt1);
            EpubBindingUtilsKt.setEpubTextColorList(this.progressText, myColorSet_backgroundColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.totalPagesText, myColorSet_backgroundColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.timeText, myColorSet_accentColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.batteryText, myColorSet_backgroundColorInt1);

            EpubBindingUtilsKt.setEpubBackgroundColor(this.separatorView, myColorSet_accentColorInt1);

            // The seek bar's progress drawable takes the seekbar colour, the only place that
            // colour is used.
            EpubBindingUtilsKt.setEpubSeekbarProgressDrawable(this.seekBar, myColorSet_seekbarColorInt1);
        }
    }

    /**
     * Reads the flags under the same lock that executeBindings and setColorSetUiState use, so it
     * sees the value from either before or after a clear, never a partial update.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The value 2 sets bit 1, which passes the 0x3 mask in executeBindings, so a full
            // recolour follows.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id; the colour UI state is set through setColorSetUiState rather
     * than through the generic variable path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * When this is null, executeBindings keeps pageState as the colour set.
     */
    private kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState mColorSetUiState;

    public kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState getColorSetUiState() {
        return mColorSetUiState;
    }

    /**
     * Stores the state before taking the lock, then sets bit 0 and schedules a rebind; several
     * calls made before that rebind merge into one pass, because the bit is only ORed in.
     */
    public void setColorSetUiState(kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState colorSetUiState) {
        this.mColorSetUiState = colorSetUiState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
  static {
    // This block and the two after it run at class load after the numeric table, in source order,
    // so these ids are registered before any constructor calls mapBindings.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_capture, 57);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_ebook_play_now, 58);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_faq, 59);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.button_table_of_contents, 60);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_bottom, 61);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_ebook_play_now, 62);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_notice_parent, 63);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_play, 64);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.frame_layout_bottom, 65);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_alarm_button, 66);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_audio_prev, 67);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_next_series, 68);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_same_time_tooltip, 69);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_loading, 70);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_current_percent, 71);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_loading, 72);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_navigation_visibility, 73);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_notice_title, 74);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_toc_title, 75);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_total_percent, 76);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_brightness, 77);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_navigation_target, 78);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_play_circle, 79);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_tooltip_arrow_left, 80);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_tooltip_arrow_right, 81);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_bottom_left_progress, 82);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_bottom_right_progress, 83);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_page_label, 84);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_next_book_thumbnail, 85);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_next_book_title, 86);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_next_book_info, 87);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_capture, 88);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_preview_book_thumbnail, 89);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_page_attr, 90);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_bottom_info_type, 91);
  }
  static {
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.notice_alert_view, 92);
  }
  static {
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.title_layout, 93);
  }
}
