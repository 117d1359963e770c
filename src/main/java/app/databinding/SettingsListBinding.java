/*
 * Wraps a search result cell with a cover view, three icons, an icon container and eight text
 * views, plus eleven more views found by id and held in public fields for screens that read them
 * directly. It has no bound expressions, so a binding pass only clears the dirty flag. inflate
 * builds it from cell_content_search_single, and getCardText exposes a superclass text view.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;

public final class SettingsListBinding extends ProductDetailBinding {
    // Views the kr screens read under these names.
    public android.widget.TextView title;
    public android.widget.TextView teacherName;
    public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutZzim;
    public android.view.View layoutCategoryZzimCount;
    public android.widget.TextView zzimText;
    public android.widget.TextView interestText;
    public android.widget.ImageView imageStar;
    public android.widget.TextView starText;
    public android.widget.TextView count;
    public android.widget.TextView countNum;
    public android.widget.ImageView zzimImage;
  /**
   * Maps ids to slots 1 to 27, all of them found by id; slots 17 to 27 go to this class's own
   * fields and the rest go to the superclass.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(R.id.item_title, 1);
    viewIdMap.put(R.id.thumbnail_1, 2);
    viewIdMap.put(R.id.thumbnail_2, 3);
    viewIdMap.put(R.id.price_sub, 4);
    viewIdMap.put(R.id.discount_ratio, 5);
    viewIdMap.put(R.id.price_original, 6);
    viewIdMap.put(R.id.rating_view, 7);
    viewIdMap.put(R.id.img_tag, 8);
    viewIdMap.put(R.id.rating_count, 9);
    viewIdMap.put(R.id.item_count, 10);
    viewIdMap.put(R.id.item_category, 11);
    viewIdMap.put(R.id.item_creator, 12);
    viewIdMap.put(R.id.item_desc, 13);
    viewIdMap.put(R.id.text_publisher, 14);
    viewIdMap.put(R.id.text_genre, 15);
    viewIdMap.put(R.id.divider_view_detail, 16);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.title, 17);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.teacher_name, 18);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_zzim, 19);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.layout_category_zzim_count, 20);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.zzim_text, 21);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.interest_text, 22);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.image_star, 23);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.star_text, 24);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.count, 25);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.count_num, 26);
    viewIdMap.put(kr.co.quasanex.youngkangapp.R.id.zzim_image, 27);
  }
  
  public SettingsListBinding(View root) {
    // 28 slots are allocated, so index 27 is the highest slot that viewIdMap may use.
    this(null, root, mapBindings(null, root, 28, null, viewIdMap));
  }

  private SettingsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 14 becomes the layout, slots 12, 9 and 15 the icons, slot 11 the icon container, slot 1
    // the cover view, and slots 13, 10, 7, 5, 2, 3, 6 and 16 the texts, in the constructor's
    // order.
    this(bindingComponent, root, (ConstraintLayout) bindings[14], (ImageView) bindings[12], (ImageView) bindings[9], (ImageView) bindings[15], (LinearLayout) bindings[11], (ContentsCoverWidthFixView) bindings[1], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[16]);
    // The -1 is replaced by 1 in invalidateAll at the end of this constructor.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // These fields have no initialiser, so they are assigned only after the this(...) call returns
    // and stay null until then.
    this.title = (android.widget.TextView) bindings[17];
    this.teacherName = (android.widget.TextView) bindings[18];
    this.constraintLayoutZzim = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
    this.layoutCategoryZzimCount = (android.view.View) bindings[20];
    this.zzimText = (android.widget.TextView) bindings[21];
    this.interestText = (android.widget.TextView) bindings[22];
    this.imageStar = (android.widget.ImageView) bindings[23];
    this.starText = (android.widget.TextView) bindings[24];
    this.count = (android.widget.TextView) bindings[25];
    this.countNum = (android.widget.TextView) bindings[26];
    this.zzimImage = (android.widget.ImageView) bindings[27];
    setRootTag(root);
    invalidateAll();
  }

  public SettingsListBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, LinearLayout iconContainer, ContentsCoverWidthFixView coverView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText) {
    // Passes every view straight through; this class keeps no other state for them.
    super(bindingComponent, root, layout, firstIcon, secondIcon, thirdIcon, iconContainer, coverView, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText);
  }
  
  @Override
  public final void executeBindings() {
    // There are no expressions, so the pass only resets the flag so that hasPendingBindings turns
    // false.
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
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
      // Sets the flag to 1 and requests a rebind, which only clears it again.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int fieldId, Object object, int changeId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id without storing the value.
    return true;
  }

    public static SettingsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_content_search_single, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  // The service-type text, in the slot the grid cell's card text (date_text2) has.
  public TextView getCardText() { return lnbTitleII; }
}
