/*
 * Maps a panel's view tree. The constructor passes an image and five LinearLayouts to
 * MenuBaseBinding and stores five more LinearLayouts in public fields that the kr detail screens
 * read. Nothing is bound: the dirty flags are only set by invalidateAll and cleared by
 * executeBindings. The id map is filled in two static blocks, one near the top of the class and
 * one at the end.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LinearPanelBinding extends MenuBaseBinding  {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.LinearLayout linearLayoutKakaotalk;
  /**
   * Each of these fields is filled from one of slots 9 to 13, whose ids are added in the class's
   * last static block.
   */
  public android.widget.LinearLayout linearLayoutInstagram;
  public android.widget.LinearLayout linearLayoutFacebook;
  public android.widget.LinearLayout linearLayoutMore;
  public android.widget.LinearLayout linearLayoutUrlCopy;

    /**
     * Slots 1 to 8 are mapped here and 9 to 13 in the static block at the end; both blocks run at
     * class load, before any constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363930, 1);
        sViewsWithIds.put(2131363136, 2);
        sViewsWithIds.put(2131362397, 3);
        sViewsWithIds.put(2131363179, 4);
        sViewsWithIds.put(2131363176, 5);
        sViewsWithIds.put(2131363154, 6);
        sViewsWithIds.put(2131363195, 7);
        sViewsWithIds.put(2131363257, 8);
    }
    /**
     * Set to -1 after the chained constructor, then narrowed to 0x2 by invalidateAll.
     */
    public long mDirtyFlags;

    public LinearPanelBinding(View root) {
        // Fourteen slots: the root plus the thirteen mapped ids.
        this(null, root, mapBindings(null, root, 14, null, sViewsWithIds));
    }

    private LinearPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the image, and slots 6, 5, 4, 7 and 8 fill the base LinearLayouts in that
        // order.
        this(bindingComponent, root, (ImageView) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[8]);
        // Assigned after the chained constructor returns, then replaced by invalidateAll below.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
    // Slots 9 to 13 go to this class's own fields, not to the base constructor.
    this.linearLayoutKakaotalk = (android.widget.LinearLayout) bindings[9];
    this.linearLayoutInstagram = (android.widget.LinearLayout) bindings[10];
    this.linearLayoutFacebook = (android.widget.LinearLayout) bindings[11];
    this.linearLayoutMore = (android.widget.LinearLayout) bindings[12];
    this.linearLayoutUrlCopy = (android.widget.LinearLayout) bindings[13];
        // Links the root to this binding, then schedules a first pass.
        setRootTag(root);
        invalidateAll();
    }

    public LinearPanelBinding(DataBindingComponent bindingComponent, View root, ImageView image,
            LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4,
            LinearLayout layout5) {
        super(bindingComponent, root, image, layout1, layout2, layout3, layout4, layout5);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none of the values.
        return true;
    }
  static {
    // Runs at class load after the first static block, adding the five slots read by the public
    // fields.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_kakaotalk, 9);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_instagram, 10);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_facebook, 11);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_more, 12);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_url_copy, 13);
  }
}
