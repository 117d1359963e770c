/*
 * Binds a review form layout. The public constructor maps 28 view slots. The private one casts
 * fixed slots into the FormBinding superclass, copies slots again into the public fields the
 * screens read, clears the root tag and schedules a first rebind. Two id tables exist:
 * sViewsWithIds holds slots 1 to 17, and sKrViewIds holds slots 18 to 27, filled by two static
 * blocks. No variables are bound, so executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class FormLayoutBinding extends FormBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.TextView textViewTitle;
  public android.widget.TextView textViewChapterTitle;
  public android.widget.ImageView imageViewContentThumbnail;
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public static final android.util.SparseIntArray sKrViewIds = new android.util.SparseIntArray();
  public android.widget.EditText editTextReview;
  public android.widget.Button buttonSave;
  public android.widget.CheckBox switchSpoiler;  // the form's spoiler check (binding_16), as the review list's edit sheet reads it
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutTooltip;
  public android.view.View viewTooltipArrow;
  public android.view.View viewTooltipClose;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutInfo;

  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public FormLayoutBinding(View root) {
    // 28 slots make index 27, the highest value in sKrViewIds, a valid position in the array.
    this(null, root, mapBindings(null, root, 28, null, sKrViewIds));
  }

  private FormLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, so the slots jump: 2, 4, 5, 10, 9, 6, 13,
    // 15, 11, 16, 8, 7.
    this(bindingComponent, root, (ImageView) bindings[2], (Button) bindings[4], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[10], (EditText) bindings[9], (ImageView) bindings[6], (ImageView) bindings[13], (LinearLayout) bindings[15], (LinearLayout) bindings[11], (CheckBox) bindings[16], (TextView) bindings[8], (TextView) bindings[7]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // These fields cannot be final because this constructor delegates through this(...). Slots 9,
    // 4 and 16 are the same ones passed to the superclass above, so each of those views is
    // reachable under two names.
    this.editTextReview = (android.widget.EditText) bindings[9];  // the kr form reads the same field, save and spoiler as the edit sheet
    this.buttonSave = (android.widget.Button) bindings[4];
    this.switchSpoiler = (android.widget.CheckBox) bindings[16];
    // Slots 21 to 24 match entries 21 to 24 of sKrViewIds.
    this.constraintLayoutTooltip = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
    this.viewTooltipArrow = (android.view.View) bindings[22];
    this.viewTooltipClose = (android.view.View) bindings[23];
    this.constraintLayoutInfo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[24];
    this.textViewTitle = (android.widget.TextView) bindings[7];  // and the same title lines and cover
    this.textViewChapterTitle = (android.widget.TextView) bindings[8];
    this.imageViewContentThumbnail = (android.widget.ImageView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public FormLayoutBinding(DataBindingComponent component, View view, ImageView imageView, Button button,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, EditText editText,
      ImageView imageView2, ImageView imageView3, LinearLayout linearLayout,
      LinearLayout linearLayout2, CheckBox checkBox, TextView textView, TextView textView2) {
    super(component, view, imageView, button, constraintLayout, constraintLayout2, editText,
        imageView2, imageView3, linearLayout, linearLayout2, checkBox, textView, textView2);
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  static {
    // Slots 1 to 17 live here; entries 18 to 27 live in sKrViewIds, so the two tables never share
    // a slot number.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362423, 1);
    sparseIntArray.put(2131361942, 2);
    sparseIntArray.put(2131363966, 3);
    sparseIntArray.put(2131362006, 4);
    sparseIntArray.put(2131362340, 5);
    sparseIntArray.put(2131362812, 6);
    sparseIntArray.put(2131363845, 7);
    sparseIntArray.put(2131363824, 8);
    sparseIntArray.put(2131362516, 9);
    sparseIntArray.put(2131362410, 10);
    sparseIntArray.put(2131363251, 11);
    sparseIntArray.put(2131362806, 12);
    sparseIntArray.put(2131362894, 13);
    sparseIntArray.put(2131363235, 14);
    sparseIntArray.put(2131363234, 15);
    sparseIntArray.put(2131363623, 16);
    sparseIntArray.put(2131363944, 17);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as handled, though nothing is stored.
    return true;
  }
  static {
    // The slot values continue from 18, after the last slot in sViewsWithIds.
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.edit_text_review, 18);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.button_save, 19);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.switch_spoiler, 20);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_tooltip, 21);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.view_tooltip_arrow, 22);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.view_tooltip_close, 23);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_info, 24);
  }
  static {
    // This second block adds slots 25 to 27; both blocks finish at class load, before the first
    // mapBindings call.
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_title, 25);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_chapter_title, 26);
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_content_thumbnail, 27);
  }
}
