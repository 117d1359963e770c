package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Footer binding with no variables.
 */
public final class GridLayoutBinding extends FooterBinding {

  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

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
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
