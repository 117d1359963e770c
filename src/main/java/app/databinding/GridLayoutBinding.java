/*
 * Binds a player list video cell. The public constructor maps 8 slots, and the private one casts
 * them into the FooterBinding superclass in its parameter order. It then clears the tag of the
 * superclass's rightPanel view, ties the binding to the root and schedules a rebind. No variables
 * are bound, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class GridLayoutBinding extends FooterBinding {

  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public GridLayoutBinding(View root) {
    // Eight slots: 0 is the root, and 1 to 7 come from sViewsWithIds.
    this(null, root, mapBindings(null, root, 8, null, sViewsWithIds));
  }

  private GridLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is itself a LinearLayout and is passed as the fourth view; the two image
    // views are slots 7 and 5.
    this(bindingComponent, root, (ImageView) bindings[7], (ImageView) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);
    this.mDirtyFlags = -1L;
    this.rightPanel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public GridLayoutBinding(DataBindingComponent component, View view, ImageView imageView, ImageView imageView2,
      LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView,
      TextView textView2, TextView textView3, TextView textView4) {
    super(component, view, imageView, imageView2, linearLayout, linearLayout2, textView,
        textView2, textView3, textView4);
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131363673, 1);
    sparseIntArray.put(2131363735, 2);
    sparseIntArray.put(2131363138, 3);
    sparseIntArray.put(2131363744, 4);
    sparseIntArray.put(2131362808, 5);
    sparseIntArray.put(2131363833, 6);
    sparseIntArray.put(2131362718, 7);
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
      // Setting 1 keeps hasPendingBindings true until executeBindings clears the mask.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    public static GridLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; the new view is added to root only when
        // attachToRoot is true.
        return inflateInternal(inflater, R.layout.cell_player_list_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
