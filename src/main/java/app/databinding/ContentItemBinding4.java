/*
 * Binds a five-item menu in which each item is a layout holding an icon and a label, shown,
 * coloured and dimmed from a BottomMenuUiState and a Contents object kept in public fields.
 * Assigning either field does not schedule a rebind, and setVariable accepts nothing, so a caller
 * sets the fields and then calls invalidateAll. executeBindings takes the dirty bits once under
 * the lock, recomputes values only for the dirty groups and then applies them to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import epub.viewer2.BottomMenuUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents;
import theme.ColorSetBase;

public final class ContentItemBinding4 extends ViewDataBinding {

  public static final int DEFAULT_INDEX = 0;
  /**
   * Read when bit 4 or 8 is set; when it is null, both visibilities and all colours fall back to
   * 0, and 0 is View.VISIBLE.
   */
  public BottomMenuUiState uiState;
  /**
   * Only its TTS flag is read, when bit 1 or 8 is set; a null object or a null flag counts as
   * disabled because safeUnbox turns a null Boolean into false.
   */
  public Contents contents;
  public final ConstraintLayout rootLayout;
  public final LinearLayout itemOne;
  public final LinearLayout itemTwo;
  public final LinearLayout itemThree;
  public final LinearLayout itemFour;
  public final LinearLayout itemFive;
  /**
   * invalidateAll sets 8, which lies in both masks 9 and 0xc, so one full rebind recomputes the
   * alpha and the colours together.
   */
  public long dirtyFlags;
  public final ImageView itemTwoIcon;
  public final TextView itemTwoText;
  public final ImageView itemFiveIcon;
  public final TextView itemFiveText;
  public final ImageView itemOneIcon;
  public final TextView itemOneText;
  public final ImageView itemThreeIcon;
  public final TextView itemThreeText;
  public final ImageView itemFourIcon;
  public final TextView itemFourText;

  public ContentItemBinding4(View _root) {
    // Size 16 covers the root and fifteen tagged views; with no id table, mapBindings finds views
    // only by their binding tags.
    this(_root, ViewDataBinding.mapBindings(null, _root, 16, null, null));
  }

  private ContentItemBinding4(View _root, Object[] _bindings) {
    // Null component and zero local fields, so no observable is tracked.
    super(null, _root, 0);
    this.rootLayout = (ConstraintLayout) _bindings[0];
    this.itemOne = (LinearLayout) _bindings[1];
    this.itemTwo = (LinearLayout) _bindings[10];
    this.itemThree = (LinearLayout) _bindings[4];
    this.itemFour = (LinearLayout) _bindings[7];
    this.itemFive = (LinearLayout) _bindings[13];
    this.dirtyFlags = -1L;
    // Clearing the tags mapBindings used to find each view leaves the tag free for other code.
    this.rootLayout.setTag(null);
    this.itemOne.setTag(null);
    this.itemTwo.setTag(null);
    this.itemThree.setTag(null);
    this.itemFour.setTag(null);
    this.itemFive.setTag(null);
    // Each item takes three consecutive slots for layout, icon and text: item one uses 1, 2, 3,
    // item three 4, 5, 6, item four 7, 8, 9, item two 10, 11, 12 and item five 13, 14, 15.
    this.itemTwoIcon = (ImageView) _bindings[11];
    this.itemTwoIcon.setTag(null);
    this.itemTwoText = (TextView) _bindings[12];
    this.itemTwoText.setTag(null);
    this.itemFiveIcon = (ImageView) _bindings[14];
    this.itemFiveIcon.setTag(null);
    this.itemFiveText = (TextView) _bindings[15];
    this.itemFiveText.setTag(null);
    this.itemOneIcon = (ImageView) _bindings[2];
    this.itemOneIcon.setTag(null);
    this.itemOneText = (TextView) _bindings[3];
    this.itemOneText.setTag(null);
    this.itemThreeIcon = (ImageView) _bindings[5];
    this.itemThreeIcon.setTag(null);
    this.itemThreeText = (TextView) _bindings[6];
    this.itemThreeText.setTag(null);
    this.itemFourIcon = (ImageView) _bindings[8];
    this.itemFourIcon.setTag(null);
    this.itemFourText = (TextView) _bindings[9];
    this.itemFourText.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a rebind requested during this pass
      // sets new bits for the next pass instead of being lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Contents contents = this.contents;
    final BottomMenuUiState uiState = this.uiState;
    // Mask 9 is bits 1 and 8, the group that depends on contents.
    long contentsDirty = flags & 9L;
    ColorSetBase colorSet = null;
    float ttsAlpha;
    if (contentsDirty != 0L) {
      boolean ttsEnabled = ViewDataBinding.safeUnbox(contents != null ? contents.getTts_enabled() : null);
      if (contentsDirty != 0L) {
        flags |= ttsEnabled ? 32L : 16L;
      }
      // items depending on TTS are dimmed when it is disabled
      if (ttsEnabled) {
        ttsAlpha = 1.0F;
      } else {
        ttsAlpha = 0.3F;
      }
    } else {
      // This 0 is never applied: the alpha is set only under the same mask 9 test, which is false
      // whenever this branch runs.
      ttsAlpha = 0.0F;
    }
    // Mask 0xc is bits 4 and 8, the group that depends on uiState.
    long uiStateDirty = 0xcL & flags;
    int firstVisibility;
    int secondVisibility;
    int rippleColor;
    int backgroundColor;
    int contentColor;
    if (uiStateDirty != 0L) {
      if (uiState != null) {
        // recordVisible later drives item three and listenVisible drives item one.
        secondVisibility = uiState.recordVisible;
        colorSet = uiState.colorSetUiState;
        firstVisibility = uiState.listenVisible;
      } else {
        firstVisibility = 0;
        secondVisibility = 0;
      }
      // colorSet is still null here when uiState was null, so ripple, background and content
      // colours all become 0.
      if (colorSet != null) {
        rippleColor = colorSet.rippleColor;
        backgroundColor = colorSet.backgroundColor;
        contentColor = colorSet.accentColor;
      } else {
        contentColor = 0;
        rippleColor = 0;
        backgroundColor = 0;
      }
    } else {
      firstVisibility = 0;
      contentColor = 0;
      secondVisibility = 0;
      rippleColor = 0;
      backgroundColor = 0;
    }
    if (uiStateDirty != 0L) {
      EpubBindingUtilsKt.setEpubBackgroundColor(rootLayout, backgroundColor);
      itemOne.setVisibility(firstVisibility);
      BindingUtils.setRippleBackground(itemOne, rippleColor);
      // Items two, four and five are always made visible (0 is View.VISIBLE); only items one and
      // three follow the state.
      itemTwo.setVisibility(0);
      BindingUtils.setRippleBackground(itemTwo, rippleColor);
      itemThree.setVisibility(secondVisibility);
      BindingUtils.setRippleBackground(itemThree, rippleColor);
      itemFour.setVisibility(0);
      BindingUtils.setRippleBackground(itemFour, rippleColor);
      itemFive.setVisibility(0);
      BindingUtils.setRippleBackground(itemFive, rippleColor);
      // Icons get contentColor as a background tint and labels get it as a text colour list, both
      // taken from the colour set's accentColor.
      BindingUtils.setBackgroundTint(itemTwoIcon, contentColor);
      EpubBindingUtilsKt.setEpubTextColorList(itemTwoText, contentColor);
      BindingUtils.setBackgroundTint(itemFiveIcon, contentColor);
      EpubBindingUtilsKt.setEpubTextColorList(itemFiveText, contentColor);
      BindingUtils.setBackgroundTint(itemOneIcon, contentColor);
      EpubBindingUtilsKt.setEpubTextColorList(itemOneText, contentColor);
      BindingUtils.setBackgroundTint(itemThreeIcon, contentColor);
      EpubBindingUtilsKt.setEpubTextColorList(itemThreeText, contentColor);
      BindingUtils.setBackgroundTint(itemFourIcon, contentColor);
      EpubBindingUtilsKt.setEpubTextColorList(itemFourText, contentColor);
    }
    // Only item one is dimmed by TTS, for example to 0.3 when it is off; the API 11 check matches
    // where View.setAlpha exists.
    if ((flags & 9L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
      itemOneIcon.setAlpha(ttsAlpha);
      itemOneText.setAlpha(ttsAlpha);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 8 is the bit shared by both masks, so this one value forces a full recompute.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the state and contents can only be given through the public
    // fields.
    return false;
  }
}
