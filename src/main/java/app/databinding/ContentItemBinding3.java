/*
 * Colours a menu row and its panels from one colour set. executeBindings reads mMenuItem, a
 * ColorSetBase, and when bit 1 or bit 2 is dirty it pushes the set's line, container, background,
 * text and icon tint colours to the row's views through the epub binding helpers. The constructor
 * unpacks a 19-slot mapBindings result, passes ten views to the superclass and keeps the rest in
 * its own fields, including five highlight views found by id. The field aliases at the bottom give
 * the superclass's menu views the names the colour pass uses.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import theme.ColorSetBase;

public final class ContentItemBinding3 extends MenuListBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.ImageView buttonClose;
  public android.widget.TextView textViewGoToHotHighlight;
  public android.widget.TextView textViewSaveAsMyHighlight;
  public android.widget.TextView textViewSaveCount;
  public android.widget.TextView textViewSaveDescription;
  /**
   * Filled by two static blocks, which run in source order, so the block that creates the map has
   * to stay above the block that adds slots 14 to 18.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  public final ConstraintLayout rootLayout3;
  
  public final TextView titleView;
  
  public final View lineView;
  
  public final ImageView openIcon;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // headContainer goes to slot 13, the view the superclass receives as its second container.
    sparseIntArray.put(R.id.headContainer, 13);
  }
  
  public ContentItemBinding3(View root) {
    // Slot 0 is the root, 1 to 12 are tagged views, and 13 to 18 are views found through
    // viewIdMap.
    this(root, ViewDataBinding.mapBindings(null, root, 19, null, viewIdMap));
  }
  
  private ContentItemBinding3(View root, Object[] objs) {
    // When super returns, Java runs the field initialisers before the rest of this body, so
    // rootLayout, firstIcon and the other aliases already hold the superclass's views when the
    // setTag calls below use them.
    super(null, root, (ConstraintLayout)objs[10], (ImageView)objs[4], (ImageView)objs[11], (LinearLayout)objs[5], (LinearLayout)objs[13], (TextView)objs[8], (TextView)objs[1], (TextView)objs[3], (TextView)objs[2], (TextView)objs[6]);
    this.dirtyFlags = -1L;
    this.rootLayout.setTag(null);
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.firstContainer.setTag(null);
    this.rootLayout3 = (ConstraintLayout)objs[0];
    this.rootLayout3.setTag(null);
    this.titleView = (TextView)objs[12];
    this.titleView.setTag(null);
    this.lineView = (View)objs[7];
    this.lineView.setTag(null);
    this.openIcon = (ImageView)objs[9];
    this.openIcon.setTag(null);
    this.pagesText.setTag(null);
    this.priceText.setTag(null);
    this.publisherText.setTag(null);
    this.tagText.setTag(null);
    this.titleText.setTag(null);
    // Slots 13 to 18 were found by id and carry no binding tag, so they are assigned here without
    // setTag(null).
    this.buttonClose = (android.widget.ImageView) objs[14];
    this.textViewGoToHotHighlight = (android.widget.TextView) objs[15];
    this.textViewSaveAsMyHighlight = (android.widget.TextView) objs[16];
    this.textViewSaveCount = (android.widget.TextView) objs[17];
    this.textViewSaveDescription = (android.widget.TextView) objs[18];
    setRootTag(root);
    // invalidateAll sets bit 2, which mask 3 covers, so the first pass colours all thirteen views.
    invalidateAll();
  }
  
  // Applies the colors of the current color set to all views.
  @Override
  public final void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    ColorSetBase colors = this.mMenuItem;
    // Mask 3 covers bit 1 and bit 2, and bit 2 is the one invalidateAll sets.
    long colorsDirty = dirty & 3L;
    int iconTint;
    int lineColor;
    int backgroundColor;
    int textColor;
    int containerColor;
    // With a dirty mask but a null colour set, every colour becomes 0 and the block below still
    // applies it, so the views are set to 0 rather than left as they were.
    if (colorsDirty != 0L && colors != null) {
      iconTint = colors.iconTint;
      lineColor = colors.lineColor;
      backgroundColor = colors.backgroundColor;
      textColor = colors.textColor;
      containerColor = colors.containerColor;
    } else {
      iconTint = 0;
      lineColor = 0;
      backgroundColor = 0;
      containerColor = 0;
      textColor = 0;
    } 
    if (colorsDirty != 0L) {
      // The row layout takes lineColor as its background, while rootLayout3 in slot 0 takes
      // backgroundColor; both icons follow textColor, and only openIcon uses iconTint.
      EpubBindingUtilsKt.setEpubBackgroundColorList(this.rootLayout, lineColor);
      BindingUtils.setTint(this.firstIcon, textColor);
      BindingUtils.setTint(this.secondIcon, textColor);
      EpubBindingUtilsKt.setEpubBackgroundColorList(this.firstContainer, containerColor);
      EpubBindingUtilsKt.setEpubBackgroundColorList(this.rootLayout3, backgroundColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.titleView, textColor);
      EpubBindingUtilsKt.setEpubBackgroundColorList(this.lineView, lineColor);
      BindingUtils.setTint(this.openIcon, iconTint);
      EpubBindingUtilsKt.setEpubTextColorList(this.pagesText, textColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.priceText, textColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.publisherText, textColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.tagText, textColor);
      EpubBindingUtilsKt.setEpubTextColorList(this.titleText, textColor);
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int fieldId, Object object, int changeId) {
    // Returns false, so no field change marks this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id: no variable is set by id on this binding.
    return false;
  }

    private Object mColorUiState;

    public Object getColorUiState() {
        return mColorUiState;
    }

    /**
     * Stores the value and requests a rebind without setting a dirty bit, so the pass that follows
     * changes no view unless other bits are pending; executeBindings does not read this value.
     */
    public void setColorUiState(Object colorUiState) {
        this.mColorUiState = colorUiState;
        requestRebind();
    }
  static {
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.button_close, 14);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_view_go_to_hot_highlight, 15);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_view_save_as_my_highlight, 16);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_view_save_count, 17);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.text_view_save_description, 18);
  }

  // The menu row's views under the names the colour pass and the hot-highlight dialog read them by;
  // the super constructor has set them before these initialisers run.
  public final ConstraintLayout rootLayout = menuLayout;
  public final ImageView firstIcon = menuListIcon1;
  public final ImageView secondIcon = menuListIcon2;
  public final LinearLayout firstContainer = menuListInclude1;
  /**
   * secondContainer aliases slot 13 (headContainer), and it is the only alias that the colour pass
   * does not set.
   */
  public final LinearLayout secondContainer = menuListInclude2;
  public final TextView pagesText = menuListTitle1;
  public final TextView priceText = menuListTitle2;
  public final TextView publisherText = menuListTitle3;
  public final TextView tagText = menuListTitle4;
  public final TextView titleText = menuListTitle5;
}
