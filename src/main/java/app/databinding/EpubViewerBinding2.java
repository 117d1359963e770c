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
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView;
import kr.co.quasanex.youngkangapp.common.view.WatermarkView;
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubRecyclerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityConstraintLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityLinearLayout;

/**
 * Applies one ColorSetBase palette to the viewer views. It tracks no observable fields, so colors
 * change only when the binding is invalidated and executed again.
 */
public final class EpubViewerBinding2 extends ViewerLayoutBinding {
  /**
   * Keys are layout view ids and values are slots 41 to 75 of the array the constructor unpacks;
   * slots below 41 are not listed. Every value must stay below the 76 passed at construction.
   */
  public static final SparseIntArray viewIndexById = new SparseIntArray();

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows it to 0x2.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final TextView pageLabel;

  static {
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

  public EpubViewerBinding2(@Nullable final View root) {
    // The array has 76 slots, indexed 0 to 75, and every index read below must stay in that range.
    this(root, ViewDataBinding.mapBindings(null, root, 76, null, viewIndexById));
  }

  private EpubViewerBinding2(final View root, Object[] objects) {
    // Arguments are matched by position only, and many share a type, so swapping two indices still
    // compiles but puts the wrong view in a field.
    super(null, root, (ViewerBottomMenuLayout) objects[69],(ConstraintLayout) objects[70],(Button) objects[40],(CardView) objects[61],(ConstraintLayout) objects[67],(ConstraintLayout) objects[36],(ConstraintLayout) objects[34],(ConstraintLayout) objects[44],(ConstraintLayout) objects[63],(ConstraintLayout) objects[11],(ConstraintLayout) objects[46],(ConstraintLayout) objects[62],(ConstraintLayout) objects[72],(ConstraintLayout) objects[71],(VisibilityConstraintLayout) objects[3],(ConstraintLayout) objects[73],(ConstraintLayout) objects[50],(ViewerSeekBar) objects[23],(FrameLayout) objects[1],(FrameLayout) objects[68],(FrameLayout) objects[74],(View) objects[47],(ImageView) objects[45],(ImageView) objects[59],(ImageView) objects[60],(ImageView) objects[4],(ImageView) objects[7],(ImageView) objects[16],(ImageView) objects[2],(ImageView) objects[10],(ImageView) objects[43],(ImageView) objects[8],(ImageView) objects[64],(ImageView) objects[18],(ImageView) objects[13],(ImageView) objects[24],(ImageView) objects[9],(ImageView) objects[27],(ImageView) objects[28],(ImageView) objects[33],(ImageView) objects[32],(ImageView) objects[31],(ImageView) objects[30],(NoticeAlertView) objects[49],(VisibilityLinearLayout) objects[22],(LinearLayout) objects[48],(LinearLayout) objects[15],(LinearLayout) objects[55],(LinearProgressIndicator) objects[75],(EpubRecyclerView) objects[54],(ConstraintLayout) objects[0],(TextView) objects[20],(TextView) objects[21],(TextView) objects[38],(TextView) objects[25],(TextView) objects[37],(TextView) objects[51],(TextView) objects[6],(TextView) objects[14],(TextView) objects[19],(TextView) objects[26],(TextView) objects[29],(TextView) objects[39],(TextView) objects[5],(View) objects[17],(ViewPager2) objects[41],(WatermarkView) objects[42]);
    // Tags are cleared on exactly the views that executeBindings writes to, one for one with its
    // setter list.
    this.button.setTag(null);
    this.buttonLayout.setTag(null);
    this.popupLayout.setTag(null);
    this.menuLayout.setTag(null);
    this.topBarLayout.setTag(null);
    this.seekBar.setTag(null);
    this.topFrame.setTag(null);
    this.backIcon.setTag(null);
    this.titleIcon.setTag(null);
    this.prevIcon.setTag(null);
    this.handleIcon.setTag(null);
    this.moreIcon.setTag(null);
    this.searchIcon.setTag(null);
    this.nextIcon.setTag(null);
    this.expandIcon.setTag(null);
    this.fontIcon.setTag(null);
    this.tocIcon.setTag(null);
    this.brightnessIcon.setTag(null);
    this.themeIcon.setTag(null);
    this.settingsIcon.setTag(null);
    this.listenIcon.setTag(null);
    this.pageModeIcon.setTag(null);
    this.scrollModeIcon.setTag(null);
    this.bottomBar.setTag(null);
    this.pageLayout.setTag(null);
    // These two views are fields of this class, so they can only be assigned once the parent
    // constructor has returned.
    this.bookmarkIcon = (ImageView) objects[12];
    this.bookmarkIcon.setTag(null);
    this.pageLabel = (TextView) objects[35];
    this.pageLabel.setTag(null);
    this.rootLayout.setTag(null);
    this.currentPageText.setTag(null);
    this.totalPageText.setTag(null);
    this.descriptionText.setTag(null);
    this.fontText.setTag(null);
    this.messageText.setTag(null);
    this.subtitleText.setTag(null);
    this.menuText.setTag(null);
    this.pageText.setTag(null);
    this.fontSizeText.setTag(null);
    this.themeText.setTag(null);
    this.hintText.setTag(null);
    this.titleText.setTag(null);
    this.pageDivider.setTag(null);
    // Tagging the root and marking everything dirty come last, after every field is set, so the
    // first pass finds no unassigned view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ColorSetBase viewModel = this.viewModel;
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

    if ((dirtyFlags & 0x3L) != 0) {



          // With a null viewModel every color stays 0, the fully transparent ARGB value, and the
          // views are still painted with it.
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

    // Colors are read in the block above and applied here under the same mask, so any bit of 0x3
    // reapplies all of them.
    if ((dirtyFlags & 0x3L) != 0) {

      EpubBindingUtilsKt.setEpubBackgroundColorList(this.button, viewModelSurfaceColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.button, viewModelTextColor);
      EpubBindingUtilsKt.setEpubBackgroundColorList(this.buttonLayout, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.popupLayout, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubBackgroundColorList(this.menuLayout, viewModelListBackgroundColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.topBarLayout, viewModelOverlayColor);
      EpubBindingUtilsKt.setEpubSeekbarProgressDrawable(this.seekBar, viewModelSeekBarColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.topFrame, viewModelBackgroundColor);
      BindingUtils.setTint(this.backIcon, viewModelAccentColor);
      BindingUtils.setTint(this.titleIcon, viewModelTextColor);
      BindingUtils.setTint(this.prevIcon, viewModelAccentColor);
      BindingUtils.setTint(this.handleIcon, viewModelDividerColor);
      BindingUtils.setTint(this.moreIcon, viewModelMutedColor);
      BindingUtils.setTint(this.searchIcon, viewModelAccentColor);
      BindingUtils.setTint(this.nextIcon, viewModelBackgroundColor);
      BindingUtils.setTint(this.expandIcon, viewModelListBackgroundColor);
      BindingUtils.setTint(this.fontIcon, viewModelAccentColor);
      BindingUtils.setTint(this.tocIcon, viewModelAccentColor);
      BindingUtils.setTint(this.brightnessIcon, viewModelAccentColor);
      BindingUtils.setTint(this.themeIcon, viewModelBackgroundColor);
      BindingUtils.setTint(this.settingsIcon, viewModelAccentColor);
      BindingUtils.setTint(this.listenIcon, viewModelAccentColor);
      BindingUtils.setTint(this.pageModeIcon, viewModelAccentColor);
      BindingUtils.setTint(this.scrollModeIcon, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.bottomBar, viewModelOverlayColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.pageLayout, viewModelSurfaceColor);
      BindingUtils.setTint(this.bookmarkIcon, viewModelIconTint);
      EpubBindingUtilsKt.setEpubTextColorList(this.pageLabel, viewModelTextColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.rootLayout, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.currentPageText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.totalPageText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.descriptionText, viewModelSecondaryTextColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.fontText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.messageText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.subtitleText, viewModelTextColor);
      // menuText takes the accent color as its background and the background color as its text,
      // the reverse of currentPageText and fontText.
      EpubBindingUtilsKt.setEpubBackgroundColorList(this.menuText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.menuText, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.pageText, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.fontSizeText, viewModelAccentColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.themeText, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.hintText, viewModelSecondaryTextColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.titleText, viewModelBackgroundColor);
      EpubBindingUtilsKt.setEpubBackgroundColor(this.pageDivider, viewModelAccentColor);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
