/*
 * Binds a ranking cell that holds three ranked items. The public constructor maps 20 slots, and
 * the private one passes seventeen of them to DetailBinding, clears the tags of four views and
 * schedules a first rebind. That rebind makes executeBindings give each of the three item layouts
 * a pressed-alpha effect tied to one image and size it with BindingUtils.calculateCell. inflate
 * creates the binding with no parent.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class PressedAlphaListBinding extends DetailBinding {

  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public PressedAlphaListBinding(View root) {
    // sViewsWithIds covers only slots 4 to 19; slots 1 to 3 are not in it.
    this(null, root, mapBindings(null, root, 20, null, sViewsWithIds));
  }

  private PressedAlphaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Twenty slots means valid positions 0 to 19. The three ranked items use interleaved
    // positions, for example thumbnails at 5, 11 and 16, so positions cannot be inferred from
    // the order of the items.
    // The argument order follows the constructor, not the slot order. Frames at 4, 10 and 15
    // are read but not passed in.
    this(bindingComponent, root, (ImageView) bindings[5], (ImageView) bindings[11], (ImageView) bindings[16], (ImageView) bindings[9], (LinearLayout) bindings[0], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[19], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[18]);
    this.mDirtyFlags = -1L;
    // These setTag(null) calls run after mapping, so mapBindings has already read whatever tags
    // these views carried.
    this.actionBar.setTag(null);
    this.infoLayout.setTag(null);
    this.priceLayout.setTag(null);
    this.ratingLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public PressedAlphaListBinding(DataBindingComponent component, View view, ImageView imageView,
      ImageView imageView2, ImageView imageView3, ImageView imageView4,
      LinearLayout linearLayout, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
    super(component, view, imageView, imageView2, imageView3, imageView4, linearLayout,
        constraintLayout, constraintLayout2, constraintLayout3, textView, textView2, textView3,
        textView4, textView5, textView6, textView7, textView8, textView9);
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131363035, 4);
    sparseIntArray.put(2131362707, 5);
    sparseIntArray.put(2131363717, 6);
    sparseIntArray.put(2131363737, 7);
    sparseIntArray.put(2131363732, 8);
    sparseIntArray.put(2131362946, 9);
    sparseIntArray.put(2131363036, 10);
    sparseIntArray.put(2131362708, 11);
    sparseIntArray.put(2131363718, 12);
    sparseIntArray.put(2131363738, 13);
    sparseIntArray.put(2131363733, 14);
    sparseIntArray.put(2131363037, 15);
    sparseIntArray.put(2131362709, 16);
    sparseIntArray.put(2131363719, 17);
    sparseIntArray.put(2131363739, 18);
    sparseIntArray.put(2131363734, 19);
  }

  @Override
  public final void executeBindings() {
    // The mask is copied and cleared under the lock, so an invalidation that arrives during the
    // styling sets the flag again for the next pass.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Bit 1 is set only by invalidateAll, so the styling runs on the first pass after construction
    // and after each later invalidateAll, and is skipped on any pass without it.
    if ((dirtyFlags & 1) != 0) {
      // Each layout is paired with one image: the info layout with the cover image, the price
      // layout with the thumbnail and the rating layout with the share icon; each layout is then
      // sized with the same arguments, 230 and false.
      BindingUtils.setPressedAlpha(this.infoLayout, this.coverImage);
      BindingUtils.calculateCell(this.infoLayout, 230, false);
      BindingUtils.setPressedAlpha(this.priceLayout, this.thumbnail);
      BindingUtils.calculateCell(this.priceLayout, 230, false);
      BindingUtils.setPressedAlpha(this.ratingLayout, this.shareIcon);
      BindingUtils.calculateCell(this.ratingLayout, 230, false);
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
      // From here hasPendingBindings returns true until the scheduled executeBindings clears the
      // mask.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    public static PressedAlphaListBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a view that is attached nowhere, so the
        // caller must add it.
        return inflateInternal(inflater, R.layout.cell_main_ranking, null, false, DataBindingUtil.getDefaultComponent());
    }
}
