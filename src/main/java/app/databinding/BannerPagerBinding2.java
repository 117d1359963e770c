/*
 * Binds a pager header layout whose views are found by id. The public constructor walks the root
 * once with mapBindings, and the private one casts the found slots into the superclass
 * constructor. It then clears the root tag, stores the binding on the root and asks for a first
 * rebind. No variables are bound, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BannerPagerBinding2 extends PagerHeaderBinding {

  public static final android.util.SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public BannerPagerBinding2(View root) {
    // The array has 6 slots: slot 0 is the root, and sViewsWithIds fills slots 1 to 5.
    this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private BannerPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order rather than slot order, so the slots come as
    // 1, 5, 3, 2 and 4.
    this(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (ViewPager2) bindings[4]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidateAll overwrites the -1 set above with 1 and schedules executeBindings.
    invalidateAll();
  }

  public BannerPagerBinding2(DataBindingComponent component, View view, ImageView imageView,
      LinearLayout linearLayout, TextView textView, TextView textView2, ViewPager2 viewPager2) {
    super(component, view, imageView, linearLayout, textView, textView2, viewPager2);
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362806, 1);
    sparseIntArray.put(2131363930, 2);
    sparseIntArray.put(2131363792, 3);
    sparseIntArray.put(2131364326, 4);
    sparseIntArray.put(2131363171, 5);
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
}
