/*
 * Concrete binding for a layout with an app bar, toolbar, button, check box, image, recycler view
 * and several texts. It maps nineteen slots through the id table, forwards eleven views to
 * AppBarBinding and keeps three more in public fields. Its only bound effect is turning on the
 * image view's pressed alpha when bit 0x1 is dirty, and the getters at the end return inherited
 * and extra views under other names.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ToolbarLayoutBinding extends AppBarBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.view.View viewDivider;
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.TextView textViewOrderByRecent;
  public android.widget.TextView textViewOrderByShare;

    /**
     * The three static blocks run in textual order when the class initialises, so all seventeen
     * entries, slots 2 to 18, are present before any constructor calls mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131364306, 2);
        sViewsWithIds.put(2131364092, 3);
        sViewsWithIds.put(2131361983, 4);
        sViewsWithIds.put(2131362441, 5);
        sViewsWithIds.put(2131361889, 6);
        sViewsWithIds.put(2131362141, 7);
        sViewsWithIds.put(2131364241, 8);
        sViewsWithIds.put(2131363232, 9);
        sViewsWithIds.put(2131364032, 10);
        sViewsWithIds.put(2131364296, 11);
        sViewsWithIds.put(2131364031, 12);
        sViewsWithIds.put(2131362114, 13);
        sViewsWithIds.put(2131363474, 14);
        sViewsWithIds.put(2131363890, 15);
    }

    public long mDirtyFlags;

    public ToolbarLayoutBinding(View root) {
        // Length 19 covers slot 18, the highest index, which the last static block adds.
        this(null, root, mapBindings(null, root, 19, null, sViewsWithIds));
    }

    private ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is the app bar, 4 the button, 13 the check box, 1 the image, 14 the recycler, 15,
        // 12, 10 and 3 the texts in order, 8 the toolbar and 11 the view.
        this(bindingComponent, root, (AppBarLayout) bindings[6], (Button) bindings[4], (CheckBox) bindings[13], (ImageView) bindings[1], (RecyclerView) bindings[14], (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[3], (Toolbar) bindings[8], (View) bindings[11]);
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
    // The extra fields are assigned after the this(...) call, because a constructor call must be
    // the first statement.
    this.textViewOrderByRecent = (android.widget.TextView) bindings[16];
    this.textViewOrderByShare = (android.widget.TextView) bindings[17];
    this.viewDivider = (android.view.View) bindings[18];
        setRootTag(root);
        // This comes last, after every field and the root tag are set, so the scheduled pass sees
        // a complete binding.
        invalidateAll();
    }

    /**
     * The constructor only forwards the views and schedules no first bind, so a caller must call
     * invalidateAll() before anything is applied.
     */
    public ToolbarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                AppBarLayout appBarLayout, Button button, CheckBox checkBoxLeaveMyReview, ImageView imageView, RecyclerView recyclerView, TextView textView, TextView textView1, TextView textView2, TextView textView3, Toolbar toolbar, View view) {
        super(bindingComponent, root, appBarLayout, button, checkBoxLeaveMyReview, imageView, recyclerView, textView, textView1, textView2, textView3, toolbar, view);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 matches the only mask checked in executeBindings(), and it drives the image view's pressed
            // alpha.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // The argument true is passed on every pass that has bit 0x1, and with that bit clear
            // the image view is left as it is.
            BindingUtils.setPressedAlpha(this.imageView, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
  static {
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_order_by_recent, 16);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_order_by_share, 17);
  }
  static {
    // Slot 18 feeds viewDivider, and as the top slot it sets the array length of 19.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_divider, 18);
  }
    // Names the review screens read these views by
    public AppBarLayout getAppBar() { return appBarLayout; }
    /**
     * getWriteButton() returns the inherited actionButton and getEmptyTitle() the inherited
     * textViewEmpty, neither of which this class assigns itself.
     */
    public android.widget.Button getWriteButton() { return actionButton; }
    /**
     * getSortNewer() and getSortHot() return the fields filled from slots 16 and 17, so they are
     * non-null only when the layout has views with those ids.
     */
    public android.widget.TextView getSortNewer() { return textViewOrderByRecent; }
    public android.widget.TextView getSortHot() { return textViewOrderByShare; }
    public android.widget.TextView getEmptyTitle() { return textViewEmpty; }
    // The pressable image (pressed alpha above): the review list's back-to-top button.
    public ImageView getSortButton() { return imageView; }
}
